/*
 * Offers two actions that pass the image uris from the host activity's intent on to one of two
 * link screens. Each action reads the "extra_data" list, logs an event with the list size through
 * the BaseFragment logging helper, and starts its activity with the same list. If the host intent
 * carries no such list, nothing happens. onCreateView binds the layout to this fragment.
 */
package app.link.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draveto.aiimg.link.HorizontalLinkActivity;
import com.draveto.aiimg.link.VerticalLinkActivity;

import app.media.ui.databinding.FragmentEditWorkspaceLinkBinding;
import app.common.ui.base.BaseFragment;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class CustomTabFragment extends BaseFragment {

    public FragmentEditWorkspaceLinkBinding binding;

    public final void openHorizontalLink() {
        ArrayList<Uri> list = requireActivity().getIntent().getParcelableArrayListExtra("extra_data");
        if (list != null) {
            Map<String, String> data = new HashMap<>();
            // The size parameter has the form "size_" followed by the count, so three uris give
            // "size_3".
            data.put("params_image_size", "size_" + list.size());
            logEventWithParams("horizontal_link_clicked", data);

            Intent intent = new Intent(requireActivity(), HorizontalLinkActivity.class);
            intent.putParcelableArrayListExtra("extra_data", list);
            startActivity(intent);
        }
    }
    
    /**
     * Follows the same flow as openHorizontalLink; only the event name and the target activity
     * differ.
     */
    public final void openVerticalLink() {
        ArrayList<Uri> list = this.requireActivity().getIntent().getParcelableArrayListExtra("extra_data");
        if (list != null) {
            Map<String, String> data = new HashMap<>();
            data.put("params_image_size", "size_" + list.size());
            logEventWithParams("vertical_link_clicked", data);

            Intent intent = new Intent(requireActivity(), VerticalLinkActivity.class);
            intent.putParcelableArrayListExtra("extra_data", list);
            startActivity(intent);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        binding = FragmentEditWorkspaceLinkBinding.inflate(inflater, container, false);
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
