/*
 * Shared helpers for Robolectric tests that reach into screen state: the nav host's child
 * fragments, dialogs raised from background threads, EditView geometry, synthetic touch gestures
 * and single-colour test images. waitFor is the core. It advances the paused main looper in 20 ms
 * steps and sleeps between checks, so work finished on real background threads can post back.
 * latestDialogMessage and many of the other tests' waits are built on it.
 */
package com.draveto.aiimg;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.NavHostFragment;

import com.draveto.smartutils.editview.EditView;

import org.robolectric.shadows.ShadowDialog;

import base.lib.tools.edit.EditItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** What the tests look at on screen. */
public final class Screens {
    /**
     * Idles first so the NavHostFragment and its start destination exist; destination fragments
     * such as the consent dialog live in its child manager, not the activity's.
     */
    static FragmentManager navFragments(FragmentActivity activity) {
        shadowOf(getMainLooper()).idle();
        return ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_nav_host))
                .getChildFragmentManager();
    }

    /** Runs the main looper until done, for what comes back from background threads; fails after 10 s. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The deadline is wall-clock time because idleFor only moves the looper's clock. Each
        // round idles 20 ms of looper time and sleeps 20 ms of real time, so at most about 500
        // rounds fit before the assertion fails.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling before the first check runs tasks that are already posted, so a condition
            // that is true at once returns without any sleep.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** A photo: a PNG file of one colour. */
    public static Uri png(File file, int width, int height, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // eraseColor fills every pixel with the colour, and PNG is lossless, so the quality
        // argument of 100 has no effect.
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** The message of the latest dialog, waiting for one that comes from a background thread. */
    static String latestDialogMessage() throws InterruptedException {
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Reads the platform message view, so the dialog must contain android.R.id.message;
        // without it, findViewById returns null and the cast call throws.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** FileProvider keeps its roots per authority for the JVM: forgets an earlier test's folders. */
    public static void forgetFileProviderRoots() throws ReflectiveOperationException {
        // Clearing the private static sCache map by reflection makes FileProvider read its roots
        // again for the current test's folders.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Where the item shows on the EditView, in view coordinates. */
    public static RectF onView(EditView view, EditItem item) {
        // Starts from the item's placement rect, maps it through the item's own matrix into canvas
        // space, then through the canvas-to-view transform of the view's current edit info.
        RectF rect = new RectF(item.placement());
        item.getMatrix().mapRect(rect);
        EditView.getTargetContext(view).canvasToView(EditView.getEditInfo(view)).mapRect(rect);
        return rect;
    }

    /** A finger on the view, [pause] ms after the last: down at the first point, through the others, up at the last. */
    public static void touch(View view, long pause, float... xy) {
        // Advancing the looper clock by pause first spaces this gesture from the previous one in
        // uptime.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(pause));
        // All events share down time t, and each event is 5 ms later per coordinate index. With
        // four points (eight values), the moves are at t+10, t+20 and t+30 and the up at t+40, at
        // the last point. xy needs an even length of at least two, or indexing throws.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
        for (int i = 2; i < xy.length; i += 2) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 5 * i, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1], 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 5 * xy.length, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1], 0));
    }
}
