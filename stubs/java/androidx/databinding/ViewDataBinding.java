/*
 * Stand-in for the data binding runtime (androidx.databinding), which no registry serves:
 * a binding holds its root view; the hand-written bindings set their views in their setters.
 */
package androidx.databinding;

import android.view.View;

public abstract class ViewDataBinding {
    private final View root;

    /**
     * Ignores component and localFieldCount, which the real class keeps for observing fields.
     */
    protected ViewDataBinding(DataBindingComponent component, View root, int localFieldCount) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    /** The hand-written bindings apply each variable as it is set: nothing is pending. */
    public void executePendingBindings() {
    }
}
