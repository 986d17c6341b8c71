/*
 * Runs the caller's reward action at most once per request: through the helper's callback only
 * when it reports granted, or right away when the helper returns false because it showed nothing.
 * getAdManager returns the shared AdManager.
 */
package app.ads;

import androidx.fragment.app.DialogFragment;

import app.common.module.ads.AdManager;

/** A dialog that can ask for a rewarded ad; with no ad to show the reward is given at once. */
public class BaseAdDialogFragment extends DialogFragment {

    public AdManager getAdManager() {
        return AdManager.getInstance();
    }

    public void showRewardedAd(String placement, Runnable onReward) {
        if (!AdManager.getRewardHelper().showRewardedAd(placement, granted -> {
            if (granted) {
                onReward.run();
            }
        })) {
            onReward.run();
        }
    }
}
