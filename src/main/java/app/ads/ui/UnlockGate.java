/*
 * Decides how a gated action goes on for a product id: run it at once, offer RewardDialog with
 * purchase and ad options, or offer UnlockDialog with the ad only. Dialogs are shown through the
 * child fragment manager, and the callback runs only when one of them reports an unlock.
 */
package app.ads.ui;

import com.draveto.module.smartapp.base.BaseActivity;

import app.prefs.PrefsUtil;
import app.common.module.ui.base.BaseDialogFragment;
import app.billing.googlepay.PayManager;

public class UnlockGate extends BaseDialogFragment {
    // Runs the callback at once when ads are off or the product is owned;
    // otherwise the user is first asked to buy it or to watch a rewarded ad.
    public void runIfUnlocked(String productId, final BaseActivity.RequestCallback onRequestCompleted) {
        // The gate applies only while ads are enabled (a missing preference counts as enabled) and
        // the product is not yet purchased. This fragment must be attached, because requireContext
        // and getChildFragmentManager are used.
        if (PrefsUtil.getBoolean(requireContext(), "ads_enabled", true) && !PayManager.getInstance().isPurchased(requireContext(), productId)) {
            // A purchasable product gets RewardDialog, which also offers the ad when one is ready.
            if (PayManager.getInstance().isProductAvailable(requireActivity(), productId)) {
                RewardDialog payDialog = new RewardDialog();
                payDialog.setRewardId(productId);
                payDialog.setListener(unlock -> {
                    if (unlock && onRequestCompleted != null) {
                        onRequestCompleted.onCompleted();
                    }
                });
                payDialog.show(getChildFragmentManager(), "payDialog");
            } else {
                // Without a purchasable product, the ad-only dialog is offered only when a reward
                // is ready.
                if (getRewardHelper().isRewardReady(productId)) {
                    UnlockDialog unlockDialog = new UnlockDialog();
                    unlockDialog.setRewardId(productId);
                    unlockDialog.setListener(unlock -> {
                        if (unlock && onRequestCompleted != null) {
                            onRequestCompleted.onCompleted();
                        }
                    });
                    unlockDialog.show(getChildFragmentManager(), "unlockDialog");
                } else if (onRequestCompleted != null) {
                    // With neither a purchase nor an ad available, the action runs without gating.
                    onRequestCompleted.onCompleted();
                }
            }
        } else {
            if (onRequestCompleted != null) {
                onRequestCompleted.onCompleted();
            }
        }
    }
}
