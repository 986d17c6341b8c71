/*
 * Static entry points for the remove-ads offer: one shows RemoveAdsDialog and passes its result on
 * to an optional listener, and the other decides whether the offer applies at all.
 */
package app.ads.ui;

import androidx.fragment.app.FragmentActivity;

import app.prefs.PrefsUtil;
import app.billing.googlepay.PayManager;

public class RemoveAdsHelper {

    public interface RemoveAdsListener {
        void onResult(boolean success);
    }

    public static void showRemoveAdsDialog(FragmentActivity hostActivity, RemoveAdsListener listener) {
        RemoveAdsDialog removeAds = new RemoveAdsDialog();
        removeAds.setListener(success -> {
            if (listener != null) {
                listener.onResult(success);
            }
        });
        removeAds.show(hostActivity.getSupportFragmentManager(), "removeAdsDialog");
    }

    public static boolean canRemoveAds(FragmentActivity hostActivity) {
        // True only while ads are still enabled (a missing preference counts as enabled) and
        // PayManager reports the product as available.
        return PrefsUtil.getBoolean(hostActivity, "ads_enabled", true) && PayManager.getInstance().isProductAvailable(hostActivity, "remove_ads");
    }
}
