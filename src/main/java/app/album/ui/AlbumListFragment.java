/*
 * Shows a one-column list of albums built from the images that an activity-scoped AlbumViewModel
 * exposes, and opens an album's details when its row is tapped. onCreateView inflates the binding,
 * and onViewCreated uses it, so the two must run in that order. onViewCreated wires the adapter,
 * the layout manager and an observer that regroups each new image list into album rows through
 * submitAlbums. A tap builds a navigation action from the row's bucket id and title and navigates
 * with the view's NavController.
 */
package app.album.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.navigation.NavDirections;
import androidx.navigation.ViewKt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.media.ui.databinding.FragmentGalleryAlbumListBinding;
import app.album.model.AlbumImage;
import app.album.model.AlbumSummary;
import app.album.model.AlbumViewModel;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class AlbumListFragment extends Fragment {

    /**
     * Uses the activity's ViewModelStore, so fragments of the same activity that ask for
     * AlbumViewModel share one instance and its data.
     */
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AlbumViewModel.class), new Function0<ViewModelStore>() {
        @NotNull
        public final ViewModelStore invoke() {
            ViewModelStore viewModelStore = AlbumListFragment.this.requireActivity().getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
            return viewModelStore;
        }
    }, new Function0<ViewModelProvider.Factory>() {
        public final ViewModelProvider.Factory invoke() {
            ViewModelProvider.Factory defaultViewModelProviderFactory = AlbumListFragment.this.requireActivity().getDefaultViewModelProviderFactory();
            Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
            return defaultViewModelProviderFactory;
        }
    });

    public FragmentGalleryAlbumListBinding binding;

    /**
     * Groups images by bucket id in one pass and keeps them in first-seen order. The first image
     * of a bucket creates a summary with count 1 and that image's uri. Each later image of the
     * bucket adds one to the count. Images with a null bucket id or a null name are skipped.
     * Example: buckets A, B, A give two rows, A with count 2 and B with count 1. An empty image
     * list submits an empty list.
     */
    public static final void submitAlbums(final AlbumListAdapter listAdapter, List<AlbumImage> images) {
        final ArrayList<AlbumListAdapter.AlbumListItem> albums = new ArrayList<>();
        final HashMap<Long, AlbumSummary> albumsById = new HashMap<>();
        Intrinsics.checkNotNullExpressionValue(images, "images");
        for (AlbumImage image : images) {
            Long albumId = image.getBucketId();
            String title = image.getBucketName();
            if (albumId != null && title != null) {
                if (!albumsById.containsKey(albumId)) {
                    AlbumSummary albumSummary = new AlbumSummary(albumId, title, image.getUri(), 1);
                    albums.add(new AlbumListAdapter.AlbumListItem.AlbumRow(albumId, albumSummary));
                    albumsById.put(albumId, albumSummary);
                } else {
                    // The summary is the same object held by the row already added, so raising its
                    // count here updates that row without building a new one.
                    AlbumSummary albumSummary = albumsById.get(image.getBucketId());
                    if (albumSummary != null) {
                        albumSummary.setCount(albumSummary.getCount() + 1);
                    }
                }
            }
        }
        listAdapter.submitList(albums);
    }

    public final AlbumViewModel getViewModel() {
        return (AlbumViewModel) viewModel.getValue();
    }

    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        binding = FragmentGalleryAlbumListBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, container, false)");
        return binding.getRoot();
    }

    public void onViewCreated(@NotNull final View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        final AlbumListAdapter listAdapter = new AlbumListAdapter(new AlbumListAdapter.AlbumListCallbacks(new Function1<AlbumListAdapter.AlbumListItem.AlbumRow, Unit>() {
            public final void navigateToAlbum(AlbumListAdapter.AlbumListItem.AlbumRow albumItem) {
                Intrinsics.checkNotNullParameter(albumItem, "albumItem");
                // The navigation arguments come from the tapped row: its bucket id and the title
                // stored in its summary.
                NavDirections action = AlbumNavigation.Companion
                        .toAlbumDetails(albumItem.getBucketId(), albumItem.getSummary().getTitle());
                ViewKt.findNavController(view).navigate(action);
            }

            @Override
            public Unit invoke(AlbumListAdapter.AlbumListItem.AlbumRow albumRow) {
                this.navigateToAlbum(albumRow);
                return Unit.INSTANCE;
            }
        }));
        // One span, with every item taking a span of 1, lays the items out as a plain vertical
        // list. Changing the span count here changes the number of columns.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });

        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setAdapter(listAdapter);
        recyclerView.setLayoutManager(layoutManager);

        // Observing with the view lifecycle owner ties the updates to the view, so they stop once
        // the view is destroyed instead of reaching an old adapter.
        getViewModel().getImages().observe(this.getViewLifecycleOwner(), new Observer<List<AlbumImage>>() {
            public final void onChanged(List<AlbumImage> images) {
                submitAlbums(listAdapter, images);
            }
        });
    }
}
