/*
 * Wraps one EditItem as a layer entry; the item is fixed once built.
 */
package base.lib.tools.edit.layer;

import base.lib.tools.edit.EditItem;

/**
 * One layer of the document: the item drawn on it.
 */
public final class LayerInfo {
    public final EditItem item;

    public LayerInfo(EditItem item) {
        this.item = item;
    }
}
