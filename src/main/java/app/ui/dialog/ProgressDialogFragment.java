/*
 * Shows a full-screen loading dialog with a message and a circular progress indicator, plus an
 * optional cancel button. The views come from the binding inflated in onCreateView and are cached
 * in onViewCreated. Before that, the setters do nothing and the getters return 0 or null. The
 * cancel button appears only if a listener whose isCancelable returns true is set before the view
 * is created, and its clicks go to that listener's onCancel.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.media.ui.databinding.DialogLoadingBinding;

public final class ProgressDialogFragment extends DialogFragment {
    public CancelListener listener;
    public TextView messageView;
    public CircularProgressIndicator progressIndicator;

    public DialogLoadingBinding binding;
    public DialogLoadingBinding getBinding() {
		return this.binding;
	}

    public void setBinding(DialogLoadingBinding binding) {
		this.binding = binding;
	}

    public interface CancelListener  {
        boolean isCancelable();
        void onCancel();
    }

    @Override
    public void dismiss() {
        // Dismissing with state loss avoids the exception a plain dismiss throws once the host has
        // saved its state.
        dismissAllowingStateLoss();
    }
    public void setListener(CancelListener listener) {
        this.listener = listener;
    }

    public void setProgress(int progress) {
        // Any explicit value switches the indicator out of indeterminate mode for good, since
        // nothing here turns it back on.
        if (progressIndicator != null) progressIndicator.setIndeterminate(false);
		if (progressIndicator != null) progressIndicator.setProgress(progress);
	}


	public int getProgress() {
		return progressIndicator != null ? progressIndicator.getProgress() : 0;
	}

	public String getMessage() {
		return messageView != null ? messageView.getText().toString() : null;
	}

	public void setMessage(String content) {
		if (messageView != null) messageView.setText(content);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		setBinding(DialogLoadingBinding.inflate(inflater, container, false));
		return getBinding().getRoot();
	}

	@Override
	public void onStart() {
		super.onStart();
		Dialog d = getDialog();
		if (d == null) return;
		Window w = d.getWindow();
		if (w != null) {
			// The window fills the screen and its own background is cleared,
			// so only the inflated layout shows.
			w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		this.messageView = getBinding().messageText;
		this.progressIndicator = getBinding().progressIndicator;

		// Read only once here, so a listener set later does not reveal the button; the click
		// handler checks for null again at click time.
		boolean isCancelable = listener != null && listener.isCancelable();
		if (!isCancelable) return;

		getBinding().cancelButton.setVisibility(View.VISIBLE);
		getBinding().cancelButton.setOnClickListener(v -> {
            if (listener != null) listener.onCancel();
        });
	}

}
