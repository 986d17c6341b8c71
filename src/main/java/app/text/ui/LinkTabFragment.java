/*
 * Inflates a layout whose binding holds this fragment, and offers showAddTextDialog, which logs an
 * event and then shows a new AddTextDialogFragment.
 */
package app.text.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.media.ui.databinding.FragmentEditWorkspaceTextBinding;
import app.common.ui.base.BaseFragment;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LinkTabFragment extends BaseFragment {

    public FragmentEditWorkspaceTextBinding binding;

    public final void showAddTextDialog() {
        // The event is logged before the dialog is shown, so it is recorded on every call, whether
        // or not the dialog later completes.
        logEvent("event_hits_add_text");

        // Shown through the parent fragment manager under the tag "Add Text", so a later lookup by
        // that tag in that manager finds it.
        new AddTextDialogFragment()
                .show(getParentFragmentManager(), "Add Text");
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        binding = FragmentEditWorkspaceTextBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, container, false)");
        // Sets the binding's fragment variable so expressions in the layout can refer to this
        // fragment.
        binding.setFragment(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
    }
}
