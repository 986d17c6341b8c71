/*
 * Concrete BaseLayoutFragment that passes either no layout id or a given one to the base
 * constructor.
 */
package app.ads.ui;

import app.common.module.ui.base.BaseLayoutFragment;

public class LayoutFragment extends BaseLayoutFragment {

    public LayoutFragment() {
        super();
    }

    public LayoutFragment(int layoutId) {
        super(layoutId);
    }
}
