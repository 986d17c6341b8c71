/*
 * The layout-id constructor has DialogFragment inflate that layout itself; logEvent only writes
 * the name to Logcat under "Analytics", and getRewardHelper hands back AdManager's shared helper.
 */
package app.common.module.ui.base;

import android.util.Log;

import androidx.fragment.app.DialogFragment;

import app.common.module.ads.AdManager;
import app.common.module.ads.RewardHelper;

/** A dialog made of one layout, with analytics events (to Logcat) and the rewarded ads. */
public class BaseDialogFragment extends DialogFragment {

    public BaseDialogFragment() {
        super();
    }

    public BaseDialogFragment(int layoutId) {
        super(layoutId);
    }

    public void logEvent(String name) {
        Log.i("Analytics", name);
    }

    public RewardHelper getRewardHelper() {
        return AdManager.getRewardHelper();
    }
}
