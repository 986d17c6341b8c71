/*
 * Checks the consent dialog that MainActivity shows in its nav host under tag tips at first
 * launch. Declining must finish the activity and leave privacy_policy_agreed unset. The two
 * clickable spans in the dialog's message must start SmartFragmentActivity with the terms and
 * privacy pages in extra_data.
 */
package com.draveto.aiimg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.draveto.aiimg.main.MainActivity;
import com.draveto.module.smartapp.base.SmartFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.prefs.PrefsUtil;

/** Launch and consent (issue 3, job 1): agreeing is in HomeTest. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void declineClosesTheAppAndStoresNothing() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DialogFragment consent = (DialogFragment) Screens.navFragments(activity).findFragmentByTag("tips");
        consent.requireView().findViewById(R.id.cancel).performClick();
        // Checked right after the click without idling, so the activity must finish synchronously
        // within the click handling.
        assertTrue(activity.isFinishing());
        // Passing false as the default means an absent key also passes, so both a key never
        // written and one written as false count as storing nothing.
        assertFalse(PrefsUtil.getBoolean(activity, "privacy_policy_agreed", false));
    }

    @Test
    public void consentLinksOpenTheLegalPages() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentManager fragments = Screens.navFragments(activity);
        TextView message = ((DialogFragment) fragments.findFragmentByTag("tips")).requireView().findViewById(R.id.message);
        // The test relies on span order: index 0 must open terms and index 1 privacy.
        ClickableSpan[] links = ((Spanned) message.getText()).getSpans(0, message.length(), ClickableSpan.class);
        links[0].onClick(message);
        Intent terms = shadowOf(activity).getNextStartedActivity();
        // Each getNextStartedActivity call takes one intent off the queue, so each read must
        // follow its own click.
        links[1].onClick(message);
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(SmartFragmentActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals("file:///android_asset/legal/terms.html", terms.getStringExtra("extra_data"));
        assertEquals("file:///android_asset/legal/privacy.html", privacy.getStringExtra("extra_data"));
    }
}
