package com.draveto.aiimg.gallery.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.draveto.aiimg.R;

import app.media.ui.databinding.FragmentGalleryHomeBinding;

import app.album.ui.AlbumListFragment;
import app.album.ui.MediaListFragment;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import java.util.Map;

/**
 * Hosts a two-tab pager: tab 0 is the media list and tab 1 is the album list. TabLayoutMediator
 * keeps the tab strip in step with the pager.
 */
public final class GalleryHomeFragment extends Fragment {

    public static final Companion Companion = new Companion(null);

    public FragmentGalleryHomeBinding binding;

    public final FragmentGalleryHomeBinding getBinding() {
        return this.binding;
    }

    /**
     * Covers only positions 0 and 1. Any other position returns null, so a third tab needs a title
     * here as well as in tabFactories.
     */
    public final String getTabTitle(int position) {
        if (position == 0) {
            return getString(R.string.tab_photo);
        }
        if (position != 1) {
            return null;
        }
        return getString(R.string.tab_album);
    }

    public static final void configureTab(GalleryHomeFragment galleryHomeFragment, TabLayout.Tab tab, int position) {
        tab.setText(galleryHomeFragment.getTabTitle(position));
    }

    public final void setBinding(FragmentGalleryHomeBinding binding) {
        this.binding = binding;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        FragmentGalleryHomeBinding inflated = FragmentGalleryHomeBinding.inflate(layoutInflater, viewGroup, false);
        setBinding(inflated);
        return getBinding().getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The adapter must be set before attach(), because TabLayoutMediator refuses to attach to
        // a ViewPager2 that has no adapter.
        getBinding().viewPager.setAdapter(new HomePagerAdapter(this));
        new TabLayoutMediator(getBinding().tabLayout, getBinding().viewPager, (tab, position) -> configureTab(this, tab, position)).attach();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final class HomePagerAdapter extends FragmentStateAdapter {
        /**
         * Keys must run 0 to size-1 with no gaps. getItemCount is the map size and createFragment
         * looks up by position, so a gap would throw.
         */
        public final Map<Integer, Function0<Fragment>> tabFactories = MapsKt.mapOf(TuplesKt.to(0, FirstTabFactory.INSTANCE), TuplesKt.to(1, SecondTabFactory.INSTANCE));

        @Override
        public int getItemCount() {
            return this.tabFactories.size();
        }

        public HomePagerAdapter(Fragment fragment) {
            super(fragment);
        }

        @Override
        public Fragment createFragment(int position) {
            // A position with no factory throws IndexOutOfBoundsException rather than handing null
            // to the pager.
            Function0<Fragment> factory = this.tabFactories.get(Integer.valueOf(position));
            Fragment fragment = null;
            if (factory != null) {
                fragment = factory.invoke();
            }
            if (fragment != null) {
                return fragment;
            }
            throw new IndexOutOfBoundsException();
        }

        /**
         * Each invoke() builds a new fragment, which FragmentStateAdapter expects on every
         * createFragment call.
         */
        public static final class FirstTabFactory extends Lambda<Fragment> implements Function0<Fragment> {
            public static final FirstTabFactory INSTANCE = new FirstTabFactory();

            public FirstTabFactory() {
                super(0);
            }

            @Override
            public final Fragment invoke() {
                return new MediaListFragment();
            }
        }

        public static final class SecondTabFactory extends Lambda<Fragment> implements Function0<Fragment> {
            public static final SecondTabFactory INSTANCE = new SecondTabFactory();

            public SecondTabFactory() {
                super(0);
            }

            @Override
            public final Fragment invoke() {
                return new AlbumListFragment();
            }
        }
    }
}
