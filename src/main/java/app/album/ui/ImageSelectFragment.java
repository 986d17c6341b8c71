/*
 * Reads minimum and maximum counts and the confirm-button text from its arguments, shows the
 * current selection of an activity-scoped SelectionViewModel as a horizontal strip, and keeps a
 * count label up to date. Tapping an item hands it back to the view model. confirmSelection asks
 * first when more than nine images are selected, then calls finishWithSelection. That method
 * either returns the uris as the activity result or opens the editor, depending on the mode extra
 * in the host activity's intent. onCreateView must set binding before the other methods use it.
 */
package app.album.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.draveto.aiimg.edit.EditActivity;
import com.draveto.aiimg.gallery.GalleryActivity;

import app.media.ui.databinding.FragmentGallerySelectedListBinding;
import app.album.model.SelectionViewModel;
import app.album.model.SelectableImage;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment showing the selected images and handing them on once enough are chosen.
 */
public final class ImageSelectFragment extends Fragment {

    /**
     * Uses the activity's ViewModelStore, so this fragment sees the same selection as any other
     * fragment of that activity that asks for SelectionViewModel.
     */
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SelectionViewModel.class), new Function0<ViewModelStore>() {
        @NotNull
        public ViewModelStore invoke() {
            ViewModelStore viewModelStore = ImageSelectFragment.this.requireActivity().getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
            return viewModelStore;
        }
    }, new Function0<ViewModelProvider.Factory>() {
        public final ViewModelProvider.Factory invoke() {
            ViewModelProvider.Factory defaultViewModelProviderFactory = ImageSelectFragment.this.requireActivity().getDefaultViewModelProviderFactory();
            Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
            return defaultViewModelProviderFactory;
        }
    });
    public FragmentGallerySelectedListBinding binding;

    public final SelectionViewModel getViewModel() {
        return (SelectionViewModel) viewModel.getValue();
    }

    /**
     * Checks only the minimum. With fewer uris than extra_min_count, a Snackbar shows the minimum
     * and nothing else happens. A missing extra_min_count reads as 0, so any selection passes.
     * Otherwise the mode comes from the host intent's "extra_mode" and falls back to NORMAL_MODE
     * when there are no extras or no such key. A mode other than the two cases below does nothing.
     */
    public final void finishWithSelection() {
        ArrayList selection = getViewModel().getSelectedUris();
        int minCount = requireArguments().getInt("extra_min_count");
        if (selection.size() < minCount) {
            Snackbar.make(binding.recyclerView, getString(2131755112, minCount), Snackbar.LENGTH_SHORT).show();
        } else {
            Activity activity = getActivity();
            if (activity != null) {
                int mode = GalleryActivity.Companion.NORMAL_MODE;
                Bundle extras = activity.getIntent().getExtras();
                if (extras != null) {
                    mode = extras.getInt("extra_mode", GalleryActivity.Companion.NORMAL_MODE);
                }
                switch (mode) {
                    case GalleryActivity.Companion.NORMAL_MODE:
                        // In normal mode the selection goes back to the caller as RESULT_OK, with
                        // the list under "extra_data", and the activity then finishes.
                        activity.setResult(Activity.RESULT_OK, new Intent()
                                .putParcelableArrayListExtra("extra_data", selection));
                        activity.finish();
                        break;
                    case GalleryActivity.Companion.EDIT_MODE:
                        // Edit mode leaves this activity open and starts the editor with a new
                        // list holding the same uris. The template uri is forwarded only when the
                        // host intent carries one.
                        Intent intent = new Intent(activity, EditActivity.class);
                        intent.putExtra("extra_mode", 0);
                        ArrayList copy = new ArrayList();
                        copy.addAll(selection);
                        intent.putParcelableArrayListExtra("extra_data", copy);
                        Uri template = activity.getIntent().getParcelableExtra("extra_template");
                        if (template != null) {
                            intent.putExtra("extra_template", template);
                        }
                        activity.startActivity(intent);
                        break;
                }
            }
        }
    }

    /**
     * More than nine selected images need confirmation: OK goes on to finishWithSelection, and
     * cancel only closes the dialog. For example, 10 images show the dialog, while 9 go straight
     * through.
     */
    public final void confirmSelection() {
        if (getViewModel().getSelectedImages().size() > 9) {
            new AlertDialog.Builder(requireContext())
                    .setMessage(2131755061)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            finishWithSelection();
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .create()
                    .show();
        } else {
            finishWithSelection();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        binding = FragmentGallerySelectedListBinding.inflate(inflater, container, false);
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
        final SelectedImageAdapter listAdapter = new SelectedImageAdapter(
                new SelectedImageAdapter.ItemClickListener(
                        new Function1<SelectedImageAdapter.ListItem.ImageItem, Unit>() {
                            public final void onItemClick(SelectedImageAdapter.ListItem.ImageItem imageItem) {
                                Intrinsics.checkNotNullParameter(imageItem, "imageItem");
                                getViewModel().onImageClicked(imageItem.getSelectedItem());
                            }

                            @Override
                            public Unit invoke(SelectedImageAdapter.ListItem.ImageItem imageItem) {
                                this.onItemClick(imageItem);
                                return Unit.INSTANCE;
                            }
                        }));
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(listAdapter);
        // Builds the range label: equal bounds show one number, so min 3 and max 3 give "3", while
        // min 1 and max 5 give "1 - 5". The count shows 0 until the first selection update
        // arrives.
        final int minCount = requireArguments().getInt("extra_min_count");
        int maxCount = requireArguments().getInt("extra_max_count");
        final String countText = (minCount == maxCount) ?
                String.valueOf(minCount) : minCount + " - " + maxCount;
        binding.countTextView.setText(getString(2131755116, countText, 0));
        binding.confirmButton.setText(requireArguments().getString("extra_confirm_text"));

        // On each selection change, every adapter item is rebuilt, the list scrolls to the last
        // item and the label gets the new count. An empty selection skips the scroll, because size
        // minus one would be -1, which is not a valid position.
        getViewModel().getSelection().observe(getViewLifecycleOwner(), new Observer<List<SelectableImage>>() {
            public final void onChanged(List<SelectableImage> it) {
                Intrinsics.checkNotNullExpressionValue(it, "it");
                ArrayList<SelectedImageAdapter.ListItem> items = new ArrayList<>();
                for (SelectableImage image : it) {
                    items.add(new SelectedImageAdapter.ListItem.ImageItem(image));
                }
                listAdapter.submitList(items);
                if (items.size() > 0) {
                    binding.recyclerView.smoothScrollToPosition(items.size() - 1);
                }
                binding.countTextView.setText(getString(2131755116,
                        countText, items.size()));
            }
        });
    }
}
