/*
 * Full-screen dialog that unlocks a feature only by watching a rewarded ad for the placement
 * rewardId. Confirm tries to show the ad. A granted reward closes the dialog and reports true,
 * while a denied or unavailable ad starts a new load and keeps the dialog open. Cancel closes the
 * dialog and reports false. The RewardHelper from AdManager stays attached while the view exists.
 */
package app.ads.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.common.module.ads.AdManager;
import app.common.module.ads.RewardHelper;

public class UnlockDialog extends DialogFragment {
    public Listener listener = null;
    public final RewardHelper rewardHelper = AdManager.getRewardHelper();
    /**
     * Used as the ad placement; it must be set before the view is created, as UnlockGate does
     * through setRewardId.
     */
    public String rewardId = "reward_default";

    public interface Listener {
        void onResult(boolean unlock);
    }

    public UnlockDialog() {
        super(LayoutIds.UNLOCK);
    }

    private void onCancelClicked(View v) {
        dismiss();
        if (listener != null) {
            listener.onResult(false);
        }
    }

    private void onRewardDecided(boolean granted) {
        if (granted) {
            dismiss();
            if (listener != null) {
                listener.onResult(true);
            }
        } else {
            rewardHelper.loadAd();
        }
    }

    private void onWatchRewardedAd(View v) {
        // Returns false when no ad can be shown right now; a load is then started so a later tap
        // can succeed.
        final boolean canShowRewardedAd = rewardHelper.showRewardedAd(rewardId, this::onRewardDecided);
        if (!canShowRewardedAd) {
            rewardHelper.loadAd();
        }
    }

    @Override
    public void dismiss() {
        dismissAllowingStateLoss();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setRewardId(String rewardId) {
        this.rewardId = rewardId;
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

        // The placement is set without checking readiness; UnlockGate opens this dialog only when
        // a reward is ready.
        rewardHelper.setPlacement(rewardId);
        rootView.findViewById(ViewIds.CANCEL).setOnClickListener(this::onCancelClicked);
        rootView.findViewById(ViewIds.CONFIRM).setOnClickListener(this::onWatchRewardedAd);
    }
}
