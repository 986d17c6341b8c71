/*
 * Gathers the resolution chooser's views in one pass so the dialog code can reach them as fields.
 * There are three option rows (standard, high, custom), each with a radio button, plus resolution
 * texts for the first two, badges for high and custom, the custom size inputs and a confirm
 * button. No binding component or data field is involved.
 */
package app.media.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draveto.aiimg.R;

/** Binding of layout dialog_resolution_chooser. */
public class DialogResolutionChooserBinding extends ViewDataBinding {
    /**
     * The option rows are plain Views apart from their RadioButtons. No RadioGroup is kept here,
     * so keeping only one radio checked is up to the caller.
     */
    public final View standardOption;
    public final View highOption;
    public final View customOption;
    public final RadioButton standardRadio;
    public final RadioButton highRadio;
    public final RadioButton customRadio;
    public final TextView standardResolutionText;
    public final TextView highResolutionText;
    public final View highAdBadge;
    public final View customAdBadge;
    public final View customInputLayout;
    /**
     * These give raw text only; parsing and checking the numbers is left to the caller.
     */
    public final EditText width;
    public final EditText height;
    public final View confirmButton;

    public DialogResolutionChooserBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        standardOption = root.findViewById(R.id.standard_option);
        highOption = root.findViewById(R.id.high_option);
        customOption = root.findViewById(R.id.custom_option);
        standardRadio = root.findViewById(R.id.standard_radio);
        highRadio = root.findViewById(R.id.high_radio);
        customRadio = root.findViewById(R.id.custom_radio);
        standardResolutionText = root.findViewById(R.id.standard_resolution_text);
        highResolutionText = root.findViewById(R.id.high_resolution_text);
        highAdBadge = root.findViewById(R.id.high_ad_badge);
        customAdBadge = root.findViewById(R.id.custom_ad_badge);
        customInputLayout = root.findViewById(R.id.custom_input_layout);
        width = root.findViewById(R.id.width);
        height = root.findViewById(R.id.height);
        confirmButton = root.findViewById(R.id.confirm_button);
    }

    public static DialogResolutionChooserBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, inflate returns the parent instead of the layout root, and
        // every lookup in the constructor would then search the parent.
        View root = inflater.inflate(R.layout.dialog_resolution_chooser, parent, attachToParent);
        return new DialogResolutionChooserBinding(null, root);
    }
}
