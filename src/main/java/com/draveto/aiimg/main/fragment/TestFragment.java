/*
 * Inflates its layout and keeps the binding. It adds no behaviour in onViewCreated, and when the
 * view is destroyed it clears viewCache if one exists.
 */
package com.draveto.aiimg.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.media.ui.databinding.FragmentMainTestBinding;

import java.util.HashMap;

public final class TestFragment extends Fragment {
    private HashMap viewCache;
    private FragmentMainTestBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentMainTestBinding inflated = FragmentMainTestBinding.inflate(inflater, container, false);
        this.binding = inflated;
        return inflated.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * Empties viewCache when it has been allocated. A null cache is left alone, so calling this
     * repeatedly is harmless.
     */
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
