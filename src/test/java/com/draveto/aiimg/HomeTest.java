/*
 * Runs MainActivity in Robolectric to check first launch and the home screen. Agreeing in the tips
 * dialog stores consent and shows the home fragment, and later launches skip the dialog. The home
 * list and the settings button start the expected activities with their extras. The second launch
 * depends on the stored preference still being there for a new activity in the same test.
 */
package com.draveto.aiimg;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draveto.aiimg.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.prefs.PrefsUtil;

/** Agreeing leads to the home screen (issue 3, jobs 1 and 2). */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Asserts that the primary navigation fragment is the home fragment and returns its view for
     * further lookups.
     */
    private static View home(MainActivity activity) {
        FragmentManager fragments = Screens.navFragments(activity);
        assertEquals("MainHomeFragment", fragments.getPrimaryNavigationFragment().getClass().getSimpleName());
        return fragments.getPrimaryNavigationFragment().requireView();
    }

    @Test
    public void agreeingStoresConsentAndOpensHomeAndLaterLaunchesSkipTheDialog() {
        // setup() takes the activity through create, start and resume, so the tips dialog is
        // already in place.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((DialogFragment) Screens.navFragments(activity).findFragmentByTag("tips")).requireView()
                .findViewById(R.id.confirm).performClick();
        assertTrue(PrefsUtil.getBoolean(activity, "privacy_policy_agreed", false));
        home(activity);

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(Screens.navFragments(again).findFragmentByTag("tips"));
        home(again);
    }

    @Test
    public void homeListsMaterialsAndOpensTheirScreens() {
        // Consent is stored before launch, so no dialog is shown.
        PrefsUtil.putBoolean(androidx.test.core.app.ApplicationProvider.getApplicationContext(), "privacy_policy_agreed", true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = home(activity);
        RecyclerView list = home.findViewById(R.id.recycler_view);
        // Measured and laid out by hand, so view holders exist for the adapter positions clicked
        // below.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Two entries: position 0 opens the gallery and position 1 opens the editor.
        assertEquals(2, list.getAdapter().getItemCount());

        // The editor starts right away, with mode 3.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.draveto.aiimg.edit.EditActivity", edit.getComponent().getClassName());
        assertEquals(3, edit.getIntExtra("extra_mode", 0));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The gallery start is only seen after the main looper runs its pending tasks, so the
        // looper is idled first.
        shadowOf(getMainLooper()).idle();
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.draveto.aiimg.gallery.GalleryActivity", gallery.getComponent().getClassName());
        // The gallery is asked for at most two images, passed inside the extra_data bundle.
        assertEquals(2, gallery.getBundleExtra("extra_data").getInt("extra_max_count"));

        home.findViewById(R.id.btn_settings).performClick();
        assertEquals("com.draveto.aiimg.base.activity.SettingsActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
