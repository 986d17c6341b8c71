/*
 * Hosts a tab bar that switches the page in its own child container and logs each tab tap. A tap
 * on tabs 0 to 2 does not swap the page directly. The listener writes the index into an
 * activity-scoped WorkSpaceViewModel, and the LiveData observer set up in onViewCreated then
 * selects the matching tab and replaces the child container, so the view model's index decides
 * which page shows. Tab 3 instead pushes a separate screen onto the parent fragment manager's back
 * stack. The binding must be inflated in onCreateView before onViewCreated or showTabContent run.
 */
package com.draveto.aiimg.edit.fragment.normalcollage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentViewModelLazyKt;

import com.google.android.material.tabs.TabLayout;
import com.draveto.aiimg.R;
import com.draveto.aiimg.edit.workspace.adjust.FilterFragment;
import com.draveto.aiimg.edit.workspace.template.fragment.TemplateListFragment;

import app.common.ui.base.BaseFragment;
import app.media.ui.databinding.FragmentEditNormalCollageWorkspaceDefaultBinding;
import app.link.ui.CustomTabFragment;
import app.media.editor.ui.screen.free.FreeTabFragment;
import app.media.editor.ui.workspace.WorkSpaceViewModel;

import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.util.HashMap;

public final class WorkSpaceDefaultFragment extends BaseFragment {

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Resolved on the first getValue(). Both getters point at the host activity, so this fragment
     * shares one WorkSpaceViewModel with other fragments of that activity, and the instance
     * outlives this fragment.
     */
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(WorkSpaceViewModel.class), new ActivityViewModelStoreGetter(this), new ActivityViewModelFactoryGetter(this));
    public static final WorkSpaceDefaultFragment.Companion Companion = new WorkSpaceDefaultFragment.Companion((DefaultConstructorMarker) null);
    /**
     * Set in onCreateView; readers throw UninitializedPropertyAccessException naming "binding" if
     * it is still null.
     */
    public FragmentEditNormalCollageWorkspaceDefaultBinding binding;

    public final WorkSpaceViewModel getViewModel() {
        return (WorkSpaceViewModel) this.viewModel.getValue();
    }

    /**
     * Maps the tapped position to a label and logs a tab_clicked event with it under params_extra.
     * For example, position 2 logs PAGE_INDEX_LINK, and any position outside 0 to 3 logs unknown.
     */
    public final void trackTabClick(int position) {
        HashMap params = new HashMap();
        String tabLabel = "unknown";
        if (position != 0) {
            if (position != 1) {
                if (position != 2) {
                    if (position == 3) {
                        tabLabel = "PAGE_INDEX_CUSTOM";
                    }
                } else {
                    tabLabel = "PAGE_INDEX_LINK";
                }
            } else {
                tabLabel = "PAGE_INDEX_FREE";
            }
        } else {
            tabLabel = "PAGE_INDEX_POSTER";
        }
        params.put("params_extra", tabLabel);
        logEvent("tab_clicked", params);
    }

    /**
     * Observer body. getTabAt unboxes the index, so a null value would throw, and it returns null
     * for an index with no tab. If that tab is already selected, select() only reaches the empty
     * onTabReselected. Otherwise it fires onTabSelected, which logs a click and writes the same
     * index back.
     */
    public static final void showTabContent(WorkSpaceDefaultFragment workSpaceDefaultFragment, Integer tabIndex) {
        Intrinsics.checkNotNullParameter(workSpaceDefaultFragment, "this$0");
        FragmentEditNormalCollageWorkspaceDefaultBinding tempWorkSpaceBinding = workSpaceDefaultFragment.binding;
        if (tempWorkSpaceBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TabLayout.Tab selectedTab = tempWorkSpaceBinding.tabLayout.getTabAt(tabIndex);
        if (selectedTab != null) {
            selectedTab.select();
        }
        // Index 0 shows FilterFragment, 1 shows TemplateListFragment and 2 shows
        // CustomTabFragment. In each case the child manager makes a new instance with no arguments
        // and no tag. Any other index only selects the tab.
        if (tabIndex.intValue() == 0) {
            FragmentManager fragmentManager = workSpaceDefaultFragment.getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "childFragmentManager");
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Intrinsics.checkNotNullExpressionValue(transaction, "beginTransaction()");
            Intrinsics.checkNotNullExpressionValue(transaction.replace(R.id.container, FilterFragment.class, (Bundle) null, (String) null), "replace(containerViewId, F::class.java, args, tag)");
            // Reordering allowed lets the manager optimise the operations in this transaction;
            // commit() schedules it rather than running it at once.
            transaction.setReorderingAllowed(true);
            transaction.commit();
        } else if (tabIndex.intValue() == 1) {
            FragmentManager fragmentManager = workSpaceDefaultFragment.getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "childFragmentManager");
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Intrinsics.checkNotNullExpressionValue(transaction, "beginTransaction()");
            Intrinsics.checkNotNullExpressionValue(transaction.replace(R.id.container, TemplateListFragment.class, (Bundle) null, (String) null), "replace(containerViewId, F::class.java, args, tag)");
            transaction.setReorderingAllowed(true);
            transaction.commit();
        } else if (tabIndex.intValue() == 2) {
            FragmentManager fragmentManager = workSpaceDefaultFragment.getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "childFragmentManager");
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Intrinsics.checkNotNullExpressionValue(transaction, "beginTransaction()");
            Intrinsics.checkNotNullExpressionValue(transaction.replace(R.id.container, CustomTabFragment.class, (Bundle) null, (String) null), "replace(containerViewId, F::class.java, args, tag)");
            transaction.setReorderingAllowed(true);
            transaction.commit();
        }
    }

    /**
     * Static bridge through which the anonymous tab listener reaches the lazy view model.
     */
    public static final WorkSpaceViewModel accessViewModel(WorkSpaceDefaultFragment workSpaceDefaultFragment) {
        return workSpaceDefaultFragment.getViewModel();
    }

    public static final void handleTabPosition(WorkSpaceDefaultFragment workSpaceDefaultFragment, int position) {
        workSpaceDefaultFragment.trackTabClick(position);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false because the fragment manager attaches the returned root to
        // container itself.
        FragmentEditNormalCollageWorkspaceDefaultBinding inflatedBinding = FragmentEditNormalCollageWorkspaceDefaultBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflatedBinding, "inflate(inflater, container, false)");
        this.binding = inflatedBinding;
        if (inflatedBinding != null) {
            View root = inflatedBinding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "binding.root");
            return root;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        FragmentEditNormalCollageWorkspaceDefaultBinding tempWorkSpaceBinding = this.binding;
        if (tempWorkSpaceBinding != null) {
            tempWorkSpaceBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    if (tab != null) {
                        WorkSpaceDefaultFragment owner = WorkSpaceDefaultFragment.this;
                        // Logging runs first, for every tab including 3.
                        WorkSpaceDefaultFragment.handleTabPosition(owner, tab.getPosition());
                        int position = tab.getPosition();
                        // The first three tabs switch the embedded page; the fourth opens its own screen.
                        if (position != 0 && position != 1 && position != 2) {
                            // Tab 3 leaves the stored index and the child container unchanged and
                            // works on the parent manager instead.
                            if (position == 3) {
                                FragmentManager parentManager = owner.getParentFragmentManager();
                                Intrinsics.checkNotNullExpressionValue(parentManager, "parentFragmentManager");
                                FragmentTransaction screenTransaction = parentManager.beginTransaction();
                                Intrinsics.checkNotNullExpressionValue(screenTransaction, "beginTransaction()");
                                // Animations are set before replace so that they apply to that
                                // replace operation.
                                screenTransaction.setCustomAnimations(R.anim.free_screen_in, R.anim.free_screen_out);
                                Intrinsics.checkNotNullExpressionValue(screenTransaction.replace(2131296853, FreeTabFragment.class, (Bundle) null, (String) null), "replace(containerViewId, F::class.java, args, tag)");
                                screenTransaction.setReorderingAllowed(true);
                                // The back stack entry lets Back undo this replace and restore the
                                // earlier content of that container.
                                screenTransaction.addToBackStack("");
                                screenTransaction.commit();
                            }
                        } else {
                            // Only records the index; the page swap happens in showTabContent when
                            // the observer sees the new value.
                            WorkSpaceDefaultFragment.accessViewModel(owner).setTabIndex(tab.getPosition());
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
            // Tying the observer to the view lifecycle owner removes it when the view is
            // destroyed, so it never touches a stale binding. If the view model already holds an
            // index, it is delivered once the view starts, which restores the page after
            // recreation.
            getViewModel().getTabIndex().observe(getViewLifecycleOwner(), index -> showTabContent(this, index));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
