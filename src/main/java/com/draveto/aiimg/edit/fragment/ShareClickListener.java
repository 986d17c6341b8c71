package com.draveto.aiimg.edit.fragment;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.draveto.aiimg.R;

/**
 * Shares the file at filePath through the system chooser, titled with the app name.
 */
final class ShareClickListener implements View.OnClickListener {
    public final ResultFragment fragment;
    public final String filePath;

    ShareClickListener(String filePath, ResultFragment resultFragment) {
        this.filePath = filePath;
        this.fragment = resultFragment;
    }

    @Override
    public final void onClick(View view) {
        // Scan the file first so it gets a content uri that can be shared
        MediaScannerConnection.scanFile(this.fragment.requireContext(), new String[]{this.filePath}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public final void onScanCompleted(String path, Uri uri) {
                // The scan can end after the user has left the screen; then nothing is shared.
                if (!ShareClickListener.this.fragment.isAdded()) {
                    return;
                }
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                // The stream is the uri reported by the scan, not a file uri built from the path.
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                // The type is always image/jpeg, whatever the file holds.
                intent.setType("image/jpeg");
                Fragment fragment = ShareClickListener.this.fragment;
                fragment.startActivity(Intent.createChooser(intent, fragment.getResources().getText(R.string.app_name)));
            }
        });
    }
}
