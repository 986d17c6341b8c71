/*
 * Full-screen dialog that unlocks a feature either by watching a rewarded ad or by buying the
 * product whose id is rewardId. When a rewarded ad is ready, the cancel-id button plays it;
 * otherwise it becomes a plain Cancel that closes the dialog with false. In both cases the confirm
 * button is relabelled with the product price and buys the product. A granted reward or a
 * successful purchase closes the dialog and reports true to the listener.
 */
package app.ads.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.common.module.ads.AdManager;
import app.common.module.ads.RewardHelper;
import app.billing.googlepay.GooglePayProvider;

public class RewardDialog extends DialogFragment {
    public Listener listener = null;
    /**
     * Helper obtained from AdManager; this dialog attaches it in onViewCreated and detaches it in
     * onDestroyView.
     */
    public final RewardHelper rewardHelper = AdManager.getRewardHelper();
    /**
     * Serves as both the ad placement and the product id; it must be set before the view is
     * created, because onViewCreated reads it.
     */
    public String rewardId = "reward_default";

    public interface Listener {
        void onResult(boolean unlock);
    }

    public RewardDialog() {
        super(LayoutIds.REWARD);
    }

    private void closeScreen(View v) {
        dismiss();
        if (listener != null) {
            listener.onResult(false);
        }
    }

    /**
     * A denied reward keeps the dialog open and starts loading another ad for a later tap.
     */
    private void onWatchDecided(boolean granted) {
        if (granted) {
            dismiss();
            if (listener != null) {
                listener.onResult(true);
            }
        } else {
            rewardHelper.loadAd();
        }
    }

    private void onWatchClicked(View v) {
        // If no ad can be shown now, the callback never fires, so a load is started instead and a
        // later tap may succeed.
        final boolean canShowRewardedAd = rewardHelper.showRewardedAd(rewardId, this::onWatchDecided);
        if (!canShowRewardedAd) {
            rewardHelper.loadAd();
        }
    }

    /**
     * Receives the purchase result: success moves to the UI thread to close with true, and failure
     * leaves the dialog open.
     */
    private void onCancelDecided(boolean success) {
        if (success) {
            requireActivity().runOnUiThread(this::closeScreenOnBuySuccess);
        }
    }

    private void buyProduct(GooglePayProvider googlePayProvider, View v) {
        googlePayProvider.purchase(rewardId, this::onCancelDecided);
    }

    private void closeScreenOnBuySuccess() {
        dismiss();
        if (listener != null) {
            listener.onResult(true);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setRewardId(String rewardId) {
        this.rewardId = rewardId;
    }

    /**
     * Builds a provider bound to the activity, looks up the price for rewardId and puts it into
     * both the message and the confirm label, and the confirm button captures that provider for
     * the purchase.
     */
    private void changeButtonsToBuyProduct(View v) {
        GooglePayProvider googlePayProvider = new GooglePayProvider();
        googlePayProvider.setActivity(requireActivity());
        String price = googlePayProvider.formatPrice(rewardId);

        TextView tipsView = v.findViewById(ViewIds.MESSAGE);
        tipsView.setText(getString(StringIds.REWARD_MESSAGE, price));

        Button purchase = v.findViewById(ViewIds.CONFIRM);
        purchase.setText(getString(StringIds.BUY_BUTTON, price));
        purchase.setOnClickListener((v1) -> buyProduct(googlePayProvider, v1));
    }

    @Override
    public void dismiss() {
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        // Pairs with attach in onViewCreated, so the helper is tied to this dialog only while its
        // view exists.
        rewardHelper.detach();
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onViewCreated(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        rewardHelper.attach(this);

        // Readiness is checked only once, when the view is built; an ad that loads later does not
        // switch the button back to watching.
        if (rewardHelper.isRewardReady(rewardId)) {
            rewardHelper.setPlacement(rewardId);
            rootView.findViewById(ViewIds.CANCEL).setOnClickListener(this::onWatchClicked);
        } else {
            // No rewarded ad available: the button only closes the dialog.
            int cancelButtonId = ViewIds.CANCEL;
            TextView cancelButton = rootView.findViewById(cancelButtonId);
            cancelButton.setText(android.R.string.cancel);
            rootView.findViewById(cancelButtonId).setOnClickListener(this::closeScreen);
        }
        // Runs in both branches, so the purchase option is offered whether or not an ad is ready.
        changeButtonsToBuyProduct(rootView);
    }
}
