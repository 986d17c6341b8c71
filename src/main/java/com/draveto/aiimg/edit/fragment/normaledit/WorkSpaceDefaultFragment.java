/*
 * Hosts the edit screen's tab bar. Its first two tabs switch the page in its own child container,
 * and its third tab acts on the current item of an activity-scoped EditViewModel. Tabs 0 and 1 go
 * through WorkSpaceViewModel: the listener stores the index, and the LiveData observer set up in
 * onViewCreated selects that tab and replaces the child container. Tab 2 tells EditViewModel to
 * select the current item's layer and then open its editor, and leaves the stored index and the
 * page as they were.
 */
package com.draveto.aiimg.edit.fragment.normaledit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentViewModelLazyKt;

import com.google.android.material.tabs.TabLayout;
import com.draveto.aiimg.R;
import com.draveto.aiimg.edit.workspace.sticker.image.fragment.ImageStickerFragment;

import app.core.module.collage.viewmodel.EditViewModel;
import app.media.ui.databinding.FragmentEditNormalEditWorkspaceDefaultBinding;
import app.text.ui.LinkTabFragment;
import app.media.editor.ui.workspace.WorkSpaceViewModel;

import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class WorkSpaceDefaultFragment extends Fragment {

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Both view models take their store and factory from the host activity, so they are shared
     * with other fragments of that activity. Each one is created on its first getValue(), which
     * needs the fragment to be attached.
     */
    public final Lazy workSpaceViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(WorkSpaceViewModel.class), new ActivityViewModelStoreGetter(this), new ActivityViewModelFactoryGetter(this));
    public final Lazy editViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(EditViewModel.class), new ActivityViewModelStoreGetter(this), new ActivityViewModelFactoryGetter(this));
    public static final WorkSpaceDefaultFragment.Companion Companion = new WorkSpaceDefaultFragment.Companion((DefaultConstructorMarker) null);
    /**
     * Set in onCreateView; readers throw UninitializedPropertyAccessException naming "binding" if
     * it is still null.
     */
    public FragmentEditNormalEditWorkspaceDefaultBinding binding;

    public final WorkSpaceViewModel getWorkSpaceViewModel() {
        return (WorkSpaceViewModel) this.workSpaceViewModel.getValue();
    }

    public final EditViewModel getEditViewModel() {
        return (EditViewModel) this.editViewModel.getValue();
    }

    /**
     * Static bridges through which the anonymous tab listener reaches the lazy view models.
     */
    public static final EditViewModel accessEditViewModel(WorkSpaceDefaultFragment workSpaceDefaultFragment) {
        return workSpaceDefaultFragment.getEditViewModel();
    }

    public static final WorkSpaceViewModel accessWorkSpaceViewModel(WorkSpaceDefaultFragment workSpaceDefaultFragment) {
        return workSpaceDefaultFragment.getWorkSpaceViewModel();
    }

    /**
     * Observer body. getTabAt unboxes the index, so a null value would throw, and it returns null
     * for an index with no tab. Selecting a tab that is not yet selected fires onTabSelected. For
     * tabs 0 and 1 that writes the same index back, and for tab 2 it runs the item-editor action.
     */
    public static final void showTabContent(WorkSpaceDefaultFragment workSpaceDefaultFragment, Integer tabIndex) {
        Intrinsics.checkNotNullParameter(workSpaceDefaultFragment, "this$0");
        FragmentEditNormalEditWorkspaceDefaultBinding tempWorkSpaceBinding = workSpaceDefaultFragment.binding;
        if (tempWorkSpaceBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TabLayout.Tab selectedTab = tempWorkSpaceBinding.tabLayout.getTabAt(tabIndex);
        if (selectedTab != null) {
            selectedTab.select();
        }
        // Index 0 shows ImageStickerFragment and 1 shows LinkTabFragment. In each case the child
        // manager makes a new instance with no arguments and no tag. Any other index only selects
        // the tab.
        if (tabIndex.intValue() == 0) {
            FragmentManager fragmentManager = workSpaceDefaultFragment.getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "childFragmentManager");
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Intrinsics.checkNotNullExpressionValue(transaction, "beginTransaction()");
            Intrinsics.checkNotNullExpressionValue(transaction.replace(R.id.container, ImageStickerFragment.class, (Bundle) null, (String) null), "replace(containerViewId, F::class.java, args, tag)");
            // Reordering allowed lets the manager optimise this transaction; commit() schedules it
            // rather than running it at once.
            transaction.setReorderingAllowed(true);
            transaction.commit();
        } else if (tabIndex.intValue() == 1) {
            FragmentManager fragmentManager = workSpaceDefaultFragment.getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "childFragmentManager");
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Intrinsics.checkNotNullExpressionValue(transaction, "beginTransaction()");
            Intrinsics.checkNotNullExpressionValue(transaction.replace(R.id.container, LinkTabFragment.class, (Bundle) null, (String) null), "replace(containerViewId, F::class.java, args, tag)");
            transaction.setReorderingAllowed(true);
            transaction.commit();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false because the fragment manager attaches the returned root to
        // container.
        FragmentEditNormalEditWorkspaceDefaultBinding inflatedBinding = FragmentEditNormalEditWorkspaceDefaultBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflatedBinding, "inflate(inflater, container, false)");
        this.binding = inflatedBinding;
        if (inflatedBinding != null) {
            // Passes this fragment into the binding before the root is returned.
            inflatedBinding.setFragment(this);
            FragmentEditNormalEditWorkspaceDefaultBinding tempWorkSpaceBinding = this.binding;
            if (tempWorkSpaceBinding != null) {
                View root = tempWorkSpaceBinding.getRoot();
                Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                return root;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        FragmentEditNormalEditWorkspaceDefaultBinding tempWorkSpaceBinding = this.binding;
        if (tempWorkSpaceBinding != null) {
            // Registered once per created view; the tab layout belongs to this view, so the
            // listener goes away with it.
            tempWorkSpaceBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    if (tab != null) {
                        WorkSpaceDefaultFragment owner = WorkSpaceDefaultFragment.this;
                        int position = tab.getPosition();
                        // The first two tabs switch the embedded page; the third acts on the current item.
                        if (position != 0 && position != 1) {
                            if (position == 2) {
                                // getCurrentItem() is read separately for each call, and the layer
                                // is selected before its editor is shown. The stored tab index is
                                // not changed, so the child container keeps its page.
                                WorkSpaceDefaultFragment.accessEditViewModel(owner).selectLayer(WorkSpaceDefaultFragment.accessEditViewModel(owner).getCurrentItem());
                                WorkSpaceDefaultFragment.accessEditViewModel(owner).showItemEditor(WorkSpaceDefaultFragment.accessEditViewModel(owner).getCurrentItem());
                            }
                        } else {
                            // Only stores the index; the page swap happens in showTabContent when
                            // the observer sees it.
                            WorkSpaceDefaultFragment.accessWorkSpaceViewModel(owner).setTabIndex(tab.getPosition());
                        }
                    }
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }
            });
            // Tied to the view lifecycle owner, so the observer is removed with the view and never
            // reaches a stale binding. A stored index is delivered once the view starts, which
            // restores the page after recreation.
            getWorkSpaceViewModel().getTabIndex().observe(getViewLifecycleOwner(), index -> showTabContent(this, index));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
