/*
 * Full-screen, non-cancelable consent dialog whose message contains tappable terms and privacy
 * labels. Each label opens its web page in SmartFragmentActivity, which hosts WebPageFragment. The
 * confirm and cancel buttons close the dialog and then report onAccept or onDecline to the
 * optional listener. The listener is a plain field, so it must be set before a button is tapped,
 * and a recreated dialog starts with none.
 */
package app.ads.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.draveto.module.smartapp.base.SmartFragmentActivity;

import app.common.module.ui.base.LegalLinks;
import app.common.module.ui.base.WebPageFragment;

public class PolicyConsentDialog extends DialogFragment {
    public interface ConsentListener {
        void onAccept();
        void onDecline();
    }

    public ConsentListener listener = null;

    /**
     * The dialog is dismissed before the listener runs; with a null listener the choice is simply
     * dropped.
     */
    private void onAgreeClicked(View v) {
        dismiss();
        if (listener != null) {
            listener.onAccept();
        }
    }

    private void onDeclineClicked(View v) {
        dismiss();
        if (listener != null) {
            listener.onDecline();
        }
    }

    @Override
    public void dismiss() {
        // Dismissal is allowed even after state has been saved, so a late tap does not throw; the
        // dismissal can then be lost if that state is restored.
        dismissAllowingStateLoss();
    }

    public void setListener(ConsentListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.POLICY, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();

        // The window is stretched to fill the screen and given a transparent background, so the
        // inflated layout supplies everything visible; there is no window when getDialog returns
        // null.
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
        // Back presses and outside taps cannot close the dialog, so it ends only through one of
        // the two buttons.
        setCancelable(false);

        String termsLabel = getString(StringIds.TERMS_LABEL);
        String privacyLabel = getString(StringIds.PRIVACY_LABEL);
        // Both labels are formatted into the message, and their positions are then found by
        // searching the text rather than assumed.
        String text = getString(StringIds.POLICY_MESSAGE, termsLabel, privacyLabel);
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);

        int start, end;
        // indexOf finds the first occurrence. Example: for the message "Read Terms and Privacy"
        // with termsLabel "Terms", start is 5 and end is 10. If the label is missing, start is -1
        // and setSpan rejects the range.
        start = text.indexOf(termsLabel);
        end = start + termsLabel.length();
        // Each span starts SmartFragmentActivity with the fragment class name and the URL as
        // extras; taps reach a span only because LinkMovementMethod is set on the message view
        // below.
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(requireActivity(), SmartFragmentActivity.class);
                intent.putExtra("extra_fragment_class_name", WebPageFragment.class.getName());
                intent.putExtra("extra_data", LegalLinks.termsUrl(requireContext()));
                startActivity(intent);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The privacy span is located the same way; if both labels were the same string, both
        // spans would cover its first occurrence.
        start = text.indexOf(privacyLabel);
        end = start + privacyLabel.length();
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(requireActivity(), SmartFragmentActivity.class);
                intent.putExtra("extra_fragment_class_name", WebPageFragment.class.getName());
                intent.putExtra("extra_data", LegalLinks.privacyUrl(requireContext()));
                startActivity(intent);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ((TextView) rootView.findViewById(ViewIds.MESSAGE)).setText(ssb);
        ((TextView) rootView.findViewById(ViewIds.MESSAGE)).setMovementMethod(LinkMovementMethod.getInstance());

        rootView.findViewById(ViewIds.CONFIRM).setOnClickListener(this::onAgreeClicked);
        rootView.findViewById(ViewIds.CANCEL).setOnClickListener(this::onDeclineClicked);
    }
}
