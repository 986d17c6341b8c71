/*
 * Tests the two stitching activities and the tab that opens them. The activities receive photo
 * Uris under extra_data and list them in a recycler_view. On save, each starts ResultActivity with
 * a Uri to the stitched image, and the tests decode that image to check its size and pixel
 * colours. The png helper writes solid-colour PNGs into the cache directory. The list helper waits
 * for the expected row count and then lays the list out, so that row views and their buttons exist
 * before any tap. CustomTabFragment, hosted in a bare FragmentActivity, is checked to forward the
 * host's own Uri list to each stitch activity.
 */
package com.draveto.aiimg.link;

import static android.os.Looper.getMainLooper;
import static com.draveto.aiimg.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.draveto.aiimg.R;
import com.draveto.aiimg.Screens;
import com.draveto.aiimg.result.ResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.link.ui.CustomTabFragment;
import app.media.link.ui.ImageListAdapter;

/** Stitching photos (issue 8). */
@RunWith(RobolectricTestRunner.class)
public class LinkTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    private Uri png(String name, int width, int height, int color) throws Exception {
        return Screens.png(new File(app.getCacheDir(), name + ".png"), width, height, color);
    }

    /**
     * Both media permissions are granted before launch. The extra is left out completely when no
     * Uris are given, so the empty case sees no extra_data at all.
     */
    private Activity launch(Class<? extends Activity> type, Uri... uris) {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.ACCESS_MEDIA_LOCATION);
        Intent intent = new Intent(app, type);
        if (uris.length > 0) {
            intent.putParcelableArrayListExtra("extra_data", new ArrayList<>(Arrays.asList(uris)));
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static RecyclerView list(Activity activity, int count) throws InterruptedException {
        // Polls until the adapter reports exactly count rows. A missing list or adapter counts as
        // not ready yet.
        waitFor(() -> {
            RecyclerView list = activity.findViewById(R.id.recycler_view);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == count;
        });
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(count, list.getAdapter().getItemCount());
        // Measuring and laying out at 1080 x 1920 makes the RecyclerView bind view holders, so
        // findViewHolderForAdapterPosition can return rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Before
    public void forgetFileProviderRoots() throws Exception {
        Screens.forgetFileProviderRoots();
    }

    private static Bitmap save(Activity activity) throws Exception {
        activity.findViewById(R.id.save_button).performClick();
        // A one-slot array carries the intent out of the lambda, which cannot assign a local
        // variable.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(ResultActivity.class.getName(), started[0].getComponent().getClassName());
        Uri uri = started[0].getParcelableExtra("extra_data");
        return BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(uri));
    }

    @Test
    public void horizontalJoinsSideBySideAtTheSmallestHeightInOrder() throws Exception {
        // Red is 20 x 10 and blue is 30 x 30. Scaled to the smallest height, 10, blue becomes 10 x
        // 10, so the width is 20 + 10 = 30. Pixel x = 5 lies in red and x = 25 lies in blue.
        Activity activity = launch(HorizontalLinkActivity.class, png("red", 20, 10, Color.RED), png("blue", 30, 30, Color.BLUE));
        list(activity, 2);
        Bitmap stitched = save(activity);
        assertEquals(30, stitched.getWidth());
        assertEquals(10, stitched.getHeight());
        assertEquals(Color.RED, stitched.getPixel(5, 5));
        assertEquals(Color.BLUE, stitched.getPixel(25, 5));
    }

    @Test
    public void verticalStacksAtTheSmallestWidthAfterARemoveAndAMove() throws Exception {
        // Red is 20 x 10, blue 40 x 40 and green 10 x 30. Green is removed and blue is moved to
        // the front, so the smallest width is 20, not 10. Blue scales to 20 x 20 and is stacked
        // over red's 20 x 10, giving a height of 30. Pixel y = 10 lies in blue and y = 25 lies in
        // red.
        Activity activity = launch(VerticalLinkActivity.class,
                png("red", 20, 10, Color.RED), png("blue", 40, 40, Color.BLUE), png("green", 10, 30, Color.GREEN));
        RecyclerView list = list(activity, 3);
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.remove_button).performClick();
        ((ImageListAdapter) list.getAdapter()).moveItem(1, 0);
        assertEquals(2, list.getAdapter().getItemCount());
        Bitmap stitched = save(activity);
        assertEquals(20, stitched.getWidth());
        assertEquals(30, stitched.getHeight());
        assertEquals(Color.BLUE, stitched.getPixel(10, 10));
        assertEquals(Color.RED, stitched.getPixel(10, 25));
    }

    @Test
    public void withoutPhotosTheListIsEmptyAndSavingStartsNothing() throws Exception {
        Activity activity = launch(HorizontalLinkActivity.class);
        list(activity, 0);
        activity.findViewById(R.id.save_button).performClick();
        // Runs any posted work first, so a ResultActivity start that was queued would be seen.
        shadowOf(getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void linkTabOpensEachStitchWithThePhotos() throws Exception {
        ArrayList<Uri> uris = new ArrayList<>(Arrays.asList(png("a", 2, 2, Color.RED), png("b", 2, 2, Color.BLUE)));
        // The bare host carries the Uris under extra_data, which is where the fragment is expected
        // to read them from.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class,
                new Intent().putParcelableArrayListExtra("extra_data", uris)).setup().get();
        // commitNow attaches the fragment synchronously, so its buttons exist for the clicks that
        // follow.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CustomTabFragment()).commitNow();

        host.findViewById(R.id.horizontal_button).performClick();
        Intent horizontal = shadowOf(host).getNextStartedActivity();
        assertEquals(HorizontalLinkActivity.class.getName(), horizontal.getComponent().getClassName());
        assertEquals(uris, horizontal.getParcelableArrayListExtra("extra_data"));

        host.findViewById(R.id.vertical_button).performClick();
        Intent vertical = shadowOf(host).getNextStartedActivity();
        assertEquals(VerticalLinkActivity.class.getName(), vertical.getComponent().getClassName());
        assertEquals(uris, vertical.getParcelableArrayListExtra("extra_data"));
    }
}
