/*
 * Collects a feedback subject and body and hands them to FeedbackSender. Cancel finishes the host
 * activity at once. Confirm checks the subject, then sends asynchronously, and the reply decides
 * which result dialog appears. Only the success dialog's OK button finishes the activity. A failed
 * send or an empty subject leaves the screen open, so the user can edit and try again.
 */
package app.ads.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import app.common.module.ui.base.BaseLayoutFragment;
import app.common.module.ui.base.FeedbackSender;

public class FeedbackFragment extends BaseLayoutFragment {

    public FeedbackFragment() {
        super(LayoutIds.FEEDBACK);
    }

    private void closeScreen(View v) {
        requireActivity().finish();
    }

    /**
     * Same exit as closeScreen, but with the signature a dialog button listener needs; the dialog
     * and the button index are ignored.
     */
    private void closeAfterAlert(DialogInterface dialog, int which) {
        requireActivity().finish();
    }

    private void showResultDialog(boolean success) {
        if (success) {
            new AlertDialog.Builder(requireActivity())
                    .setMessage(getString(StringIds.FEEDBACK_SENT))
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> closeAfterAlert(dialog, which))
                    .create()
                    .show();
        }
        else {
            // On failure the OK button only dismisses the dialog, so the typed text stays for
            // another try.
            new AlertDialog.Builder(requireActivity())
                    .setMessage(getString(StringIds.FEEDBACK_FAILED))
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                        // Do Nothing.
                    })
                    .create()
                    .show();
        }
    }

    private void submitFeedback(View rootView, View confirmView) {
        TextView subjectView = rootView.findViewById(ViewIds.FEEDBACK_TITLE);
        // Spaces around the subject are trimmed, so a subject of only spaces counts as empty. The
        // trimmed subject is also what gets sent.
        String feedbackTitle = subjectView.getText().toString().trim();
        if (TextUtils.isEmpty(feedbackTitle)) {
            new AlertDialog.Builder(requireActivity())
                    .setMessage(getString(StringIds.FEEDBACK_EMPTY))
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                        // Do Nothing.
                    })
                    .create()
                    .show();
        }
        else {
            TextView detailView = rootView.findViewById(ViewIds.FEEDBACK_CONTENT);
            // The body is sent untrimmed and may be empty; only the subject is required.
            String feedbackDetail = detailView.getText().toString();
            // A result that arrives after the user has left the screen shows nothing.
            FeedbackSender.send(requireContext(), feedbackTitle, feedbackDetail, success -> {
                if (isAdded()) {
                    showResultDialog(success);
                }
            });
        }
    }

    @Override
    public void onViewCreated(@NonNull View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        rootView.findViewById(ViewIds.CANCEL).setOnClickListener(this::closeScreen);
        // The lambda captures rootView so that submitFeedback can read both text fields when
        // confirm is tapped.
        rootView.findViewById(ViewIds.CONFIRM).setOnClickListener(confirmView -> submitFeedback(rootView, confirmView));
    }
}
