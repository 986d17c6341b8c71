/*
 * Drives the remove-ads entry of SettingsActivity under Robolectric. A click opens a confirmation
 * dialog, and confirming asks the billing layer to buy. Ads are turned off and the entry removed
 * only when the test has registered the purchase through e_2 first. The second test registers the
 * purchase before launch and shows that StartupManager's init restores it into PayManager and the
 * ads preference, so a settings screen built afterwards omits the entry. Registered purchases
 * outlive a single test, so they are cleared after each one.
 */
package com.draveto.aiimg;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.preference.PreferenceFragmentCompat;

import com.draveto.aiimg.base.activity.SettingsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.billing.googlepay.PayManager;
import app.prefs.PrefsUtil;
import base.lib.app.manager.StartupManager;
import d.a.a.a.e_2;

/** Remove ads through the billing stand-in (issue 3, job 3). */
@RunWith(RobolectricTestRunner.class)
public class RemoveAdsTest {

    /**
     * Runs after every test so a purchase registered with setTestPurchase does not carry over into
     * the next test's settings screen or startup.
     */
    @After
    public void noPurchases() {
        e_2.clearTestPurchases();
    }

    /**
     * Idles the main looper first because the preference fragment is committed asynchronously;
     * before that, findFragmentById on the container can return null.
     */
    private static PreferenceFragmentCompat settings(SettingsActivity activity) {
        shadowOf(getMainLooper()).idle();
        return (PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(R.id.settings_container);
    }

    @Test
    public void purchaseEndsUnpaidUnlessTheTestPays() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        PreferenceFragmentCompat settings = settings(activity);
        settings.findPreference("remove_ads").performClick();
        shadowOf(getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("removeAdsDialog");
        assertEquals("Remove all ads for 2.99.", ((TextView) dialog.requireView().findViewById(R.id.message)).getText().toString());

        // Without a registered purchase, confirming leaves the dialog open, ads_enabled at its
        // default of true and the entry still present.
        dialog.requireView().findViewById(R.id.confirm).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(dialog.isAdded());
        assertTrue(PrefsUtil.getBoolean(activity, "ads_enabled", true));
        assertNotNull(settings.findPreference("remove_ads"));

        // Once the product is registered, the same confirm click completes: the dialog is
        // dismissed, ads_enabled becomes false and the entry disappears from the screen that is
        // already shown.
        e_2.setTestPurchase("remove_ads");
        dialog.requireView().findViewById(R.id.confirm).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isAdded());
        assertFalse(PrefsUtil.getBoolean(activity, "ads_enabled", true));
        assertNull(settings.findPreference("remove_ads"));
    }

    @Test
    public void ownedPurchaseIsRestoredAtStartAndHidesTheEntry() {
        e_2.setTestPurchase("remove_ads");
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // This screen is built before init runs, so the entry is still shown; it is absent only
        // from the screen built after the restore.
        assertNotNull(settings(activity).findPreference("remove_ads"));
        StartupManager.Companion.getInstance().init(activity);
        assertTrue(PayManager.getInstance().isPurchased(activity, "remove_ads"));
        assertFalse(PrefsUtil.getBoolean(activity, "ads_enabled", true));
        assertNull(settings(Robolectric.buildActivity(SettingsActivity.class).setup().get()).findPreference("remove_ads"));
    }
}
