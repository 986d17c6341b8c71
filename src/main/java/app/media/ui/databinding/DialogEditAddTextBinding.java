/*
 * Inflates the add-text dialog layout and keeps its text input and colour list. inflate builds the
 * binding directly, with no binding component.
 */
package app.media.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draveto.aiimg.R;

import app.text.ui.AddTextDialogFragment;

/** Binding of layout dialog_edit_add_text. */
public class DialogEditAddTextBinding extends ViewDataBinding {
    public final EditText textInput;
    public final LinearLayout colorList;

    public DialogEditAddTextBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        textInput = root.findViewById(R.id.text_input);
        colorList = root.findViewById(R.id.color_list);
    }

    public static DialogEditAddTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new DialogEditAddTextBinding(null, inflater.inflate(R.layout.dialog_edit_add_text, parent, attachToParent));
    }

    /**
     * Call this after inflation, before confirm can be tapped. Each call replaces the listener, so
     * only the last fragment given is called.
     */
    public void setFragment(AddTextDialogFragment fragment) {
        getRoot().findViewById(R.id.confirm_button).setOnClickListener(v -> fragment.confirm());
    }
}
