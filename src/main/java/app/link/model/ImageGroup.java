/*
 * Holds a named group of ImageItem objects in a mutable list that starts empty, with an id taken
 * from a counter shared by all groups.
 */
package app.link.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class ImageGroup {
    public static final Companion Companion = new Companion(null);
    /**
     * The counter is static and atomic, so ids stay distinct even when groups are built at the
     * same time. Because incrementAndGet runs before the value is read, the first group gets 1.
     */
    public static final AtomicInteger idCounter = new AtomicInteger(0);

    public String name;
    public ArrayList<ImageItem> items;
    public int id;

    public ImageGroup(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.items = new ArrayList<>();

        id = idCounter.incrementAndGet();
    }

    public static final class Companion {

        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public final int getId() {
        return id;
    }

    /**
     * Returns the live list, so callers add and remove items in the group itself.
     */
    public final ArrayList<ImageItem> getItems() {
        return items;
    }

    public final String getName() {
        return name;
    }
}
