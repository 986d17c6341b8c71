/*
 * Collects items during one draw pass: reset empties it before a pass, add appends without
 * checking for duplicates, and getItems hands out the live list rather than a copy.
 */
package base.lib.tools.edit.state;

import java.util.ArrayList;
import java.util.List;

import base.lib.tools.edit.EditItem;

/**
 * The items a draw pass found moved, scaled or rotated away from where they were placed.
 */
public final class TransformState {
    private final ArrayList<EditItem> items = new ArrayList<>();

    public void reset() {
        items.clear();
    }

    public void add(EditItem item) {
        items.add(item);
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public List<EditItem> getItems() {
        return items;
    }
}
