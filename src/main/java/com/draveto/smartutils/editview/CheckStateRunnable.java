/*
 * Run after gestures end. It hands EditView's transform state to the listener, but only when the
 * state is not empty and a listener is set.
 */
package com.draveto.smartutils.editview;

final class CheckStateRunnable implements Runnable {
    public final EditView editView;

    CheckStateRunnable(EditView editView) {
        this.editView = editView;
    }

    @Override
    public final void run() {
        if (!EditView.getTransformState(this.editView).isEmpty()) {
            EditView.EditListener listener = this.editView.getListener();
            if (listener != null) {
                listener.onTransformChanged(EditView.getTransformState(this.editView));
            }
        }
    }
}
