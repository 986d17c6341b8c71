package com.draveto.aiimg;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.NavHostFragment;

import org.robolectric.shadows.ShadowDialog;

/** What the tests look at on screen. */
final class Screens {
    static FragmentManager navFragments(FragmentActivity activity) {
        shadowOf(getMainLooper()).idle();
        return ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_nav_host))
                .getChildFragmentManager();
    }

    /** The message of the latest dialog, waiting up to 5 s for one that comes from a background thread. */
    static String latestDialogMessage() throws InterruptedException {
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? null : ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
