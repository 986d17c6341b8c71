/*
 * Binds the home screen, exposing settings, collage and edit buttons and a list. DataBindingUtil
 * creates the binding, and the constructor resolves all four views by id. No listeners are
 * attached here.
 */
package app.media.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draveto.aiimg.R;

import androidx.recyclerview.widget.RecyclerView;

/** Binding of layout fragment_main_home. */
public class FragmentMainHomeBinding extends ViewDataBinding {
    public final Button btnSettings;
    public final Button btnCollage;
    public final Button btnEdit;
    public final RecyclerView recyclerView;

    /**
     * Each lookup returns null if its id is missing from the layout; the fields are final and set
     * once.
     */
    public FragmentMainHomeBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        btnSettings = root.findViewById(R.id.btn_settings);
        btnCollage = root.findViewById(R.id.btn_collage);
        btnEdit = root.findViewById(R.id.btn_edit);
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    public static FragmentMainHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_main_home, parent, attachToParent);
    }
}
