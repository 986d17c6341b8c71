/*
 * Exercises SettingsActivity's preference entries and the feedback form. Each entry is clicked in
 * the preference fragment, and the intent it starts is either inspected or launched as
 * SmartFragmentActivity so the hosted screen can be checked. Feedback posts to the URL stored
 * under feedback_url in the default shared preferences. A MockWebServer with queued responses
 * therefore drives the success, failure and late-answer cases. The resulting dialog is read
 * through Screens.latestDialogMessage because it appears after a background request.
 */
package com.draveto.aiimg;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import com.draveto.aiimg.base.activity.SettingsActivity;
import com.draveto.module.smartapp.base.SmartFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import app.ads.ui.AboutFragment;
import app.ads.ui.FeedbackFragment;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** Settings and its entries (issue 3, job 3); remove ads is in RemoveAdsTest. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Idles so the preference fragment is attached before the lookup. getNextStartedActivity
     * removes the intent from the queue, so each click pairs with exactly one returned intent.
     */
    private static Intent click(SettingsActivity activity, String key) {
        shadowOf(getMainLooper()).idle();
        ((PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(R.id.settings_container))
                .findPreference(key).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Builds the intent as a SmartFragmentActivity so the screen it hosts can be inspected.
     */
    private static SmartFragmentActivity open(Intent intent) {
        return Robolectric.buildActivity(SmartFragmentActivity.class, intent).setup().get();
    }

    @Test
    public void entriesOpenTheirScreens() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        // Privacy is launched and checked through the URL its WebView loaded; terms is checked
        // only through the extra_data of its intent.
        SmartFragmentActivity privacy = open(click(settings, "privacy_policy"));
        assertEquals("file:///android_asset/legal/privacy.html",
                shadowOf((WebView) privacy.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals("file:///android_asset/legal/terms.html", click(settings, "terms_service").getStringExtra("extra_data"));

        SmartFragmentActivity about = open(click(settings, "about"));
        assertEquals("1.0", ((TextView) about.findViewById(R.id.app_name)).getText().toString());

        assertEquals(FeedbackFragment.class.getName(), click(settings, "feedback").getStringExtra("extra_fragment_class_name"));
        // Rate us is checked only through its data Uri, a market link for this package; it is not
        // launched.
        assertEquals("market://details?id=com.draveto.aiimg", click(settings, "rate_us").getDataString());
    }

    /**
     * Opens a fresh feedback screen on each call. Resetting ShadowDialog before the click makes
     * latestDialogMessage wait for the dialog this send produces, instead of returning one left
     * over from an earlier send.
     */
    private static String sendFeedback(String subject) throws InterruptedException {
        Intent intent = new Intent().putExtra("extra_fragment_class_name", FeedbackFragment.class.getName());
        SmartFragmentActivity feedback = open(intent);
        ((TextView) feedback.findViewById(R.id.feedback_title)).setText(subject);
        ((TextView) feedback.findViewById(R.id.feedback_content)).setText("It works");
        ShadowDialog.reset();
        feedback.findViewById(R.id.confirm).performClick();
        return Screens.latestDialogMessage();
    }

    @Test
    public void feedbackIsPostedToTheConfiguredServer() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            // Responses are served in order. A blank subject must not reach the server, so the 200
            // answers Nice app and the 500 answers Bug.
            server.enqueue(new MockResponse());
            server.enqueue(new MockResponse().setResponseCode(500));
            PreferenceManager.getDefaultSharedPreferences(androidx.test.core.app.ApplicationProvider.getApplicationContext())
                    .edit().putString("feedback_url", server.url("/feedback").toString()).commit();

            // A subject of only spaces is rejected before any request is made, which is why the
            // first queued response still belongs to the next send.
            assertEquals("Please enter a subject.", sendFeedback("  "));
            assertEquals("Thank you, your feedback was sent.", sendFeedback("Nice app"));
            // The body is form encoded, with spaces written as %20.
            assertTrue(server.takeRequest().getBody().readUtf8().contains("subject=Nice%20app&detail=It%20works"));
            assertEquals("Sending failed, please try again.", sendFeedback("Bug"));

            // A result that comes after the user has left the screen shows nothing.
            server.enqueue(new MockResponse().setHeadersDelay(300, TimeUnit.MILLISECONDS));
            ActivityController<SmartFragmentActivity> left = Robolectric.buildActivity(SmartFragmentActivity.class,
                    new Intent().putExtra("extra_fragment_class_name", FeedbackFragment.class.getName())).setup();
            ((TextView) left.get().findViewById(R.id.feedback_title)).setText("Bye");
            ShadowDialog.reset();
            left.get().findViewById(R.id.confirm).performClick();
            // The activity is destroyed right after the click, before the delayed response can
            // arrive.
            left.pause().stop().destroy();
            // takeRequest blocks until a request has reached the server, so after these two calls
            // the late send is known to be in flight.
            server.takeRequest(); // "Bug"
            server.takeRequest(); // "Bye", answered 300 ms later
            // Sleeping in real time well past the 300 ms header delay lets the background response
            // finish; idling then runs anything it posted, and no dialog may appear.
            Thread.sleep(1000);
            shadowOf(getMainLooper()).idle();
            assertNull(ShadowDialog.getLatestDialog());
        }
    }
}
