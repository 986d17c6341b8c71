package com.draveto.aiimg.result.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.draveto.aiimg.R;

import app.media.ui.databinding.FragmentResultHomeBinding;

/**
 * Shows the image whose Uri the hosting activity received and lets the user share it.
 */
public final class ResultHomeFragment extends Fragment {

    public FragmentResultHomeBinding binding;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        FragmentResultHomeBinding inflated = FragmentResultHomeBinding.inflate(layoutInflater, viewGroup, false);
        this.binding = inflated;
        // Gives the layout's data binding a reference to this fragment.
        inflated.setFragment(this);
        return this.binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public static final void shareImage(ResultHomeFragment resultHomeFragment, Uri uri, View view) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // The image goes as the stream extra with a wildcard image type, and the chooser is titled
        // with share_to.
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("image/*");
        resultHomeFragment.startActivity(Intent.createChooser(intent, resultHomeFragment.getResources().getText(R.string.share_to)));
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Reads the Uri from the hosting activity's intent under "extra_data". Without it, the
        // image and the share button are left unset.
        Uri uri = requireActivity().getIntent().getParcelableExtra("extra_data");
        if (uri != null) {
            this.binding.imageView.setImage(ImageSource.uri(uri));
            this.binding.shareButton.setOnClickListener(clicked -> shareImage(this, uri, clicked));
        }
    }
}
