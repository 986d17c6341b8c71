/*
 * Non-cancelable prompt that asks the user to rate the app through the Play in-app review API.
 * Tapping rate requests review info and, when that succeeds, launches the review flow with it.
 * When the flow completes, RatePrefs records the app as rated and the dialog closes. Tapping
 * later, or a failed request, records a reminder through RatePrefs and closes instead.
 */
package app.ads.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;

import app.common.module.ui.base.AppInfo;
import app.common.module.ui.base.BaseDialogFragment;
import app.common.module.ui.base.RatePrefs;

public class RateUsDialog extends BaseDialogFragment {

    public RateUsDialog() {
        super(LayoutIds.RATE_US);
        setCancelable(false);
    }

    /**
     * Runs whenever the review flow completes, whether or not it succeeded, so the app is marked
     * rated either way; the task result is not checked.
     */
    private void onReviewFinished(FragmentActivity activity, Task<Void> task) {
        RatePrefs.markRated(activity.getApplicationContext());
        dismiss();
    }

    private void launchReviewFlow(ReviewManager manager, Task<ReviewInfo> request) {
        // The failure branch acts only while a context is still attached, because requireContext
        // would throw otherwise.
        if (request.isSuccessful()) {
            FragmentActivity activity = getActivity();
            // The request completes asynchronously; if the fragment has left its activity by then,
            // nothing is launched or recorded.
            if (activity == null) {
                return;
            }

            // We got the ReviewInfo object
            ReviewInfo reviewInfo = request.getResult();
            Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);
            flow.addOnCompleteListener(task -> onReviewFinished(activity, task));
        } else if (getContext() != null) {
            // The request failed: ask again later.
            RatePrefs.remindLater(requireContext());
            dismiss();
        }
    }

    private void onRateClicked(View view) {
        logEvent("event_rate_us_rate_clicked");
        // The same manager instance is captured by the callback, so it is also the one that
        // launches the flow.
        ReviewManager manager = ReviewManagerFactory.create(requireContext().getApplicationContext());
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> launchReviewFlow(manager, task));
    }

    private void onLaterClicked(View view) {
        logEvent("event_rate_us_later_clicked");
        RatePrefs.remindLater(requireContext());
        dismiss();
    }

    @Override
    public void dismiss() {
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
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

        TextView messageView = rootView.findViewById(ViewIds.MESSAGE);
        String appName = AppInfo.getAppName(requireContext());
        // The app name fills the placeholder in the rate message.
        messageView.setText(getString(StringIds.RATE_MESSAGE, appName));

        rootView.findViewById(ViewIds.RATE).setOnClickListener(this::onRateClicked);
        rootView.findViewById(ViewIds.LATER).setOnClickListener(this::onLaterClicked);
    }
}
