/*
 * With a layout id the base Fragment inflates that layout in onCreateView; without one, no view is
 * made unless a subclass makes it.
 */
package app.common.module.ui.base;

import androidx.fragment.app.Fragment;

/** A screen made of one layout. */
public class BaseLayoutFragment extends Fragment {

    public BaseLayoutFragment() {
        super();
    }

    public BaseLayoutFragment(int layoutId) {
        super(layoutId);
    }
}
