/*
 * Hosts three sticker tabs in a ViewPager2 linked to a TabLayout. onCreateView inflates the
 * binding and keeps it in a field. onViewCreated then uses that binding to disable swiping,
 * install StickerPageAdapter and attach a TabLayoutMediator, whose callback labels each tab
 * through getTabTitle. The adapter maps positions 0 to 2 to factory singletons that build a new
 * fragment on every call, and its page count is the size of that map.
 */
package com.draveto.aiimg.edit.workspace.sticker.image.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.media.ui.databinding.FragmentEditWorkspaceStickerBinding;
import seldario.fragment.OnlineImageStickerFragment;
import app.core.media.edit.workspace.sticker.image.fragment.SecondStickerTabFragment;
import app.core.media.edit.workspace.sticker.image.fragment.ThirdStickerTabFragment;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.Map;

public final class ImageStickerFragment extends Fragment {
    public FragmentEditWorkspaceStickerBinding binding;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        FragmentEditWorkspaceStickerBinding b = FragmentEditWorkspaceStickerBinding.inflate(inflater, container, false);
        binding = b;
        return b.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With swiping off, pages change through the tab bar rather than by drag gestures.
        binding.viewPager.setUserInputEnabled(false);
        binding.viewPager.setAdapter(new StickerPageAdapter(this));

        // The mediator needs the pager to already have an adapter when attach is called, so this
        // must follow setAdapter.
        new TabLayoutMediator(
                binding.tabLayout,
                binding.viewPager,
                (tab, position) -> configureTab(ImageStickerFragment.this, tab, position)
        ).attach();
    }

    /**
     * Static helper that forwards the mediator's tab and position to the fragment's title lookup.
     */
    private static void configureTab(
            ImageStickerFragment fragment,
            TabLayout.Tab tab,
            int index
    ) {
        tab.setText(fragment.getTabTitle(index));
    }

    /**
     * Returns titles for positions 0 to 2, matching the adapter's factory keys, and null for any
     * other index.
     */
    public String getTabTitle(int index) {
        switch (index) {
            case 0:
                return getString(2131755074);
            case 1:
                return getString(2131755064);
            case 2:
                return getString(2131755117);
        }
        return null;
    }

    public static final class StickerPageAdapter extends FragmentStateAdapter {
        /**
         * Keys are page positions. The map is a fixed three-entry Kotlin map, so getItemCount
         * returns 3 and positions 0 to 2 always find a factory.
         */
        public final Map<Integer, Function0<Fragment>> fragmentFactories = MapsKt.mapOf(
                TuplesKt.to(0, FirstTabFactory.INSTANCE),
                TuplesKt.to(1, SecondTabFactory.INSTANCE),
                TuplesKt.to(2, ThirdTabFactory.INSTANCE)
        );

        public StickerPageAdapter(@NonNull Fragment fragment) {
            super(fragment);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // A position with no entry yields a null factory, which leaves fragment null and leads
            // to the exception below.
            Function0<Fragment> factory = fragmentFactories.get(position);
            Fragment fragment = null;
            if (factory != null) {
                fragment = factory.invoke();
            }
            if (fragment != null) {
                return fragment;
            }

            // 位置越界时抛出IndexOutOfBoundsException
            throw new IndexOutOfBoundsException();
        }

        @Override
        public int getItemCount() {
            return fragmentFactories.size();
        }

        /**
         * Stateless singleton; super(0) records that invoke takes no arguments. Each invoke
         * returns a fresh OnlineImageStickerFragment, since FragmentStateAdapter expects a new
         * instance per createFragment call.
         */
        private static final class FirstTabFactory extends Lambda<Fragment> implements Function0<Fragment> {
            public static final FirstTabFactory INSTANCE = new FirstTabFactory();

            private FirstTabFactory() {
                super(0);
            }

            @Override
            public Fragment invoke() {
                return new OnlineImageStickerFragment();
            }
        }

        /**
         * Same pattern as the first factory, building the second tab's fragment on each call.
         */
        private static final class SecondTabFactory extends Lambda<Fragment> implements Function0<Fragment> {
            public static final SecondTabFactory INSTANCE = new SecondTabFactory();

            private SecondTabFactory() {
                super(0);
            }

            @Override
            public Fragment invoke() {
                return new SecondStickerTabFragment();
            }
        }

        /**
         * Same pattern again, building the third tab's fragment on each call.
         */
        private static final class ThirdTabFactory extends Lambda<Fragment> implements Function0<Fragment> {
            public static final ThirdTabFactory INSTANCE = new ThirdTabFactory();

            private ThirdTabFactory() {
                super(0);
            }

            @Override
            public Fragment invoke() {
                return new ThirdStickerTabFragment();
            }
        }
    }

    /**
     * Has no members, and its private constructor prevents outside instantiation.
     */
    public static final class Companion {

        private Companion() {
        }
    }
}
