/*
 * Full-screen dialog that offers to remove ads for the price of the "remove_ads" product. Confirm
 * starts a purchase through GooglePayProvider. Once the purchase is reported verified, the
 * ads_enabled preference is turned off, AdManager is told, the dialog closes and the listener gets
 * true. Cancel closes the dialog and reports false. An unverified purchase leaves the dialog open
 * and reports nothing.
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
import app.prefs.PrefsUtil;
import app.billing.googlepay.GooglePayProvider;

public class RemoveAdsDialog extends DialogFragment {

    public interface Listener {
        void onResult(boolean success);
    }

    public Listener listener = null;

    public RemoveAdsDialog() {
        super(LayoutIds.REMOVE_ADS);
    }

    private void onCancelClicked(View v) {
        dismiss();
        if (listener != null) {
            listener.onResult(false);
        }
    }

    private void onRemoveAdsConfirmed() {
        // RemoveAdsHelper.canRemoveAds and UnlockGate both read ads_enabled, so writing false
        // hides the remove-ads offer and stops ad gating from then on.
        PrefsUtil.putBoolean(requireContext(), "ads_enabled", false);
        AdManager.onAdsRemoved(requireContext());
        dismiss();
        if (listener != null) {
            listener.onResult(true);
        }
    }

    private void onPurchaseVerified(boolean verified) {
        if (verified) {
            // Only a verified purchase moves on, and the confirmation step is posted with
            // runOnUiThread because it dismisses the dialog; requireActivity throws if the dialog
            // is detached by then.
            requireActivity().runOnUiThread(this::onRemoveAdsConfirmed);
        }
    }

    private void onPurchaseClicked(GooglePayProvider googlePayProvider, View v) {
        googlePayProvider.purchase("remove_ads", this::onPurchaseVerified);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        dismissAllowingStateLoss();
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

        rootView.findViewById(ViewIds.CANCEL).setOnClickListener(this::onCancelClicked);

        // A new provider is created each time the view is built and bound to the activity before
        // the price is looked up; the confirm button captures this same instance, so the purchase
        // runs through it.
        GooglePayProvider googlePayProvider = new GooglePayProvider();
        googlePayProvider.setActivity(requireActivity());
        String price = googlePayProvider.formatPrice("remove_ads");

        TextView tipsView = rootView.findViewById(ViewIds.MESSAGE);
        // The formatted price fills the placeholder in both the message and the button label.
        tipsView.setText(getString(StringIds.REMOVE_ADS_MESSAGE, price));

        Button purchaseView = rootView.findViewById(ViewIds.CONFIRM);
        purchaseView.setText(getString(StringIds.REMOVE_ADS_BUTTON, price));
        purchaseView.setOnClickListener((v) -> onPurchaseClicked(googlePayProvider, v));
    }
}
