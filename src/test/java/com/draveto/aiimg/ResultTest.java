/*
 * Checks ResultActivity, launched with an image Uri in extra_data. The share button must start a
 * chooser whose wrapped ACTION_SEND intent carries that same Uri as its stream. A back press must
 * show a rating dialog until the user postpones or has rated.
 */
package com.draveto.aiimg;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.DialogFragment;
import androidx.test.core.app.ApplicationProvider;

import com.draveto.aiimg.result.ResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.common.module.ui.base.RatePrefs;

/** The result screen (issue 3, job 4). */
@RunWith(RobolectricTestRunner.class)
public class ResultTest {
    /**
     * Compared with the share intent's stream, so the activity must pass on the Uri it received
     * unchanged.
     */
    private static final Uri IMAGE = Uri.parse("file:///sdcard/Pictures/collage.png");

    private static ResultActivity launch() {
        Intent intent = new Intent().putExtra("extra_data", IMAGE);
        return Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
    }

    @Test
    public void sharesTheImageItWasGiven() {
        ResultActivity activity = launch();
        activity.findViewById(R.id.share_button).performClick();
        // The started activity is the chooser; the actual share intent is nested in its
        // EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(IMAGE, share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** No Play Store here: the review request fails and the prompt asks again later. */
    @Test
    public void backAsksForARatingUntilLaterOrRated() throws InterruptedException {
        // Declaring the in-app review bind action unbindable makes the connection to the review
        // service fail, which is the path where the prompt is postponed.
        shadowOf(ApplicationProvider.<Application>getApplicationContext())
                .declareActionUnbindable("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE");
        ResultActivity activity = launch();
        activity.onBackPressed();
        shadowOf(getMainLooper()).idle();
        DialogFragment rate = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("rateUs");
        assertNotNull(rate);
        // The first back press is taken by the dialog, so the activity keeps running.
        assertFalse(activity.isFinishing());
        rate.requireView().findViewById(R.id.confirm).performClick();
        // The dialog goes away only after the review request has ended off the main thread, so the
        // looper is run until it is gone rather than idled once.
        Screens.waitFor(() -> !rate.isAdded());
        // After the prompt has been postponed, back finishes at once instead of prompting again.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        // Marks the app rated and also removes the later timestamp from smart_pref, so the next
        // launch finishes on back because of the rated flag alone, not the postponement.
        RatePrefs.markRated(activity);
        activity.getSharedPreferences("smart_pref", 0).edit().remove("rate_later_time").commit();
        ResultActivity rated = launch();
        rated.onBackPressed();
        assertTrue(rated.isFinishing());
    }
}
