/*
 * Shows the image file named by the "filePath" argument and lets the user share it. onCreateView
 * inflates the binding and passes this fragment to it. onViewCreated then loads the image from a
 * file URI and attaches a ShareClickListener that holds the same path and this fragment.
 */
package com.draveto.aiimg.edit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.media.ui.databinding.FragmentEditResultBinding;

import java.io.File;
import java.util.HashMap;

public final class ResultFragment extends Fragment {
    private HashMap viewCache;
    private FragmentEditResultBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentEditResultBinding inflated = FragmentEditResultBinding.inflate(inflater, container, false);
        this.binding = inflated;
        // Passes this fragment to the layout's binding so that its expressions can use it.
        inflated.setFragment(this);
        return this.binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        String filePath;
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        // If the arguments or the path are missing, the image is not loaded and the share button
        // gets no listener.
        if (arguments != null && (filePath = arguments.getString("filePath")) != null) {
            this.binding.ivResult.setImageURI(Uri.fromFile(new File(filePath)));
            this.binding.btnShare.setOnClickListener(new ShareClickListener(filePath, this));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the superclass teardown; when viewCache is null this does nothing.
        clearViewCache();
    }

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
