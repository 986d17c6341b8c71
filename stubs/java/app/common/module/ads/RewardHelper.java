/*
 * Stand-in for the rewarded ad service: no rewarded ad is ever ready or shown.
 */
package app.common.module.ads;

import androidx.fragment.app.Fragment;

public class RewardHelper {
    public interface RewardCallback {
        void onResult(boolean granted);
    }

    public boolean isRewardReady(String placement) {
        return false;
    }

    public boolean showRewardedAd(String placement, RewardCallback callback) {
        return false;
    }

    public void loadAd() {
    }

    public void setPlacement(String placement) {
    }

    public void attach(Fragment fragment) {
    }

    public void detach() {
    }
}
