/*
 * Holds the loading dialog's message text, progress indicator and cancel button, found by id when
 * the binding is built.
 */
package app.media.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draveto.aiimg.R;

import com.google.android.material.progressindicator.CircularProgressIndicator;

/** Binding of layout dialog_loading. */
public class DialogLoadingBinding extends ViewDataBinding {
    public final TextView messageText;
    public final CircularProgressIndicator progressIndicator;
    public final Button cancelButton;

    public DialogLoadingBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        messageText = root.findViewById(R.id.message_text);
        progressIndicator = root.findViewById(R.id.progress_indicator);
        cancelButton = root.findViewById(R.id.cancel_button);
    }

    public static DialogLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Unlike the sibling bindings, this goes through DataBindingUtil, whose result is cast to
        // this type by inference. The app's binding mapper must therefore return a
        // DialogLoadingBinding for this layout.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_loading, parent, attachToParent);
    }
}
