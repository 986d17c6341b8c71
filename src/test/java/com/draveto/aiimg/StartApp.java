/*
 * Runs the app end to end under Robolectric with native graphics, as a scripted walk-through
 * rather than an assertion test. It seeds a fake MediaStore with three coloured photos. It then
 * either opens a given file the way another app would, or steps from consent through home,
 * gallery, collage export, single-photo editing and settings. Each screen is captured by show,
 * which redraws the window for a second, writes a PNG and prints the visible texts. open,
 * openEditor and photoGrid wait for activities, loaded photos and grid contents, so each capture
 * shows a finished screen.
 */
package com.draveto.aiimg;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.draveto.aiimg.cut.CutActivity;
import com.draveto.aiimg.cut.viewmodel.BitmapViewModel;
import com.draveto.aiimg.edit.EditActivity;
import com.draveto.aiimg.gallery.MediaStoreImages;
import com.draveto.aiimg.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import app.core.module.collage.viewmodel.EditViewModel;

/**
 * The start command (README): launches MainActivity as a user would, agrees to the consent, makes a
 * collage of two photos from the gallery and exports it, edits one photo, opens the settings, writes
 * a PNG of each screen it reaches under target/screens and prints the visible texts. Given
 * -Dfile=x.template or an image, opens that file instead as another app would.
 * Run: mvn -B -q test -Dtest=StartApp
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /**
     * The content resolver and package manager of this context are where photo and file streams
     * are registered and intents are resolved.
     */
    private final Application app = ApplicationProvider.getApplicationContext();

    @Test
    public void start() throws Exception {
        putPhotosIntoMediaStore();
        // With -Dfile set, the whole main flow is skipped; the MediaStore has been seeded before
        // this branch either way.
        if (System.getProperty("file") != null) {
            openFile(new File(System.getProperty("file")));
            return;
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The consent dialog is a destination of the nav host under tag tips. It is captured from
        // its own dialog window because it is not part of the activity's decor view.
        DialogFragment consent = (DialogFragment) Screens.navFragments(activity).findFragmentByTag("tips");
        show("1-consent", consent.requireDialog().getWindow().getDecorView());
        try {
            consent.requireView().findViewById(R.id.confirm).performClick();
            shadowOf(getMainLooper()).idle();
            show("2-home", activity);

            activity.findViewById(R.id.btn_collage).performClick();
            // The collage button starts the gallery, and open builds whichever activity class the
            // intent names.
            Activity gallery = open(shadowOf(activity).getNextStartedActivity());
            RecyclerView grid = photoGrid(gallery);
            show("3-gallery", gallery);
            // In the layout that photoGrid describes, positions 3 and 4 are photos 1 and 2.
            click(grid, 3);
            click(grid, 4);
            show("4-gallery-picked", gallery);
            gallery.findViewById(R.id.confirm_button).performClick();
            Activity collage = openEditor(shadowOf(gallery).getNextStartedActivity());
            show("5-collage", collage);
            // Export first asks for a size in a dialog. Confirming it starts the result screen
            // only after the background export, so the loop waits with peek, which leaves the
            // intent in place for the following get.
            collage.findViewById(R.id.export_button).performClick();
            Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null);
            show("6-export-size", ShadowDialog.getLatestDialog().getWindow().getDecorView());
            ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
            Screens.waitFor(() -> shadowOf(collage).peekNextStartedActivity() != null);
            show("7-result", open(shadowOf(collage).getNextStartedActivity()));

            activity.findViewById(R.id.btn_edit).performClick();
            // The edit button starts the picker for a result. Robolectric does not deliver results
            // between activities itself, so the picker's result intent is handed back to
            // MainActivity with receiveResult, after which it starts the editor.
            Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
            Activity one = open(pick);
            click(photoGrid(one), 4);
            Screens.waitFor(one::isFinishing);
            shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(one).getResultIntent());
            show("8-edit", openEditor(shadowOf(activity).getNextStartedActivity()));

            activity.findViewById(R.id.btn_settings).performClick();
            show("9-settings", open(shadowOf(activity).getNextStartedActivity()));
        } catch (RuntimeException | AssertionError e) {
            System.out.println("stopped: " + e);
        }
    }

    /** The gallery's photos 1 to 3 (GalleryActivityTest's MediaStore), readable, and leave to read them. */
    private void putPhotosIntoMediaStore() throws Exception {
        // Registers the app's MediaStoreImages provider under the MediaStore authority so gallery
        // queries reach it; the image bytes are served separately through the shadow content
        // resolver.
        Robolectric.setupContentProvider(MediaStoreImages.class, MediaStore.AUTHORITY);
        int[] colors = {Color.rgb(230, 120, 40), Color.rgb(40, 150, 140), Color.rgb(120, 70, 170)};
        for (int id = 1; id <= 3; id++) {
            File file = new File(app.getCacheDir(), "photo" + id + ".png");
            // Sizes of 360, 420 and 480 by 300 pixels make the three photos differ in shape as
            // well as colour.
            Screens.png(file, 300 + 60 * id, 300, colors[id - 1]);
            // The bytes are read once so the supplier can hand out a new stream each time the
            // image is opened.
            byte[] bytes = Files.readAllBytes(file.toPath());
            shadowOf(app.getContentResolver()).registerInputStreamSupplier(
                    Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id), () -> new ByteArrayInputStream(bytes));
        }
        // Granting READ_MEDIA_IMAGES means the gallery does not stop at a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
    }

    /** Opens the file as another app would: a .template as a content Uri through the VIEW filter, an image through EDIT image/*. */
    private void openFile(File file) throws Exception {
        boolean template = file.getName().endsWith(".template");
        Uri uri = template ? Uri.parse("content://files/" + file.getName()) : Uri.fromFile(file.getAbsoluteFile());
        byte[] bytes = Files.readAllBytes(file.toPath());
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(bytes));
        Intent intent = new Intent(template ? Intent.ACTION_VIEW : Intent.ACTION_EDIT)
                .setDataAndType(uri, template ? "application/octet-stream" : "image/*");
        // The target is picked from the manifest's intent filters, then set explicitly because
        // open needs a component name. If no filter matches, resolveActivity returns null and this
        // line throws.
        ActivityInfo info = app.getPackageManager().resolveActivity(intent, 0).activityInfo;
        Activity opened = open(intent.setComponent(new ComponentName(info.packageName, info.name)));
        if (template) {
            TextView text = opened.findViewById(R.id.text);
            // The template screen either finishes and starts another activity or replaces its
            // loading text; either ends the wait, and the capture takes whichever screen resulted.
            Screens.waitFor(() -> opened.isFinishing() || !text.getText().toString().equals(app.getString(R.string.loading_template)));
            show("1-template", opened.isFinishing() ? open(shadowOf(opened).getNextStartedActivity()) : opened);
            return;
        }
        // A non-template file is expected to resolve to CutActivity, and the mask bitmap appearing
        // marks the cut as computed.
        BitmapViewModel cut = new ViewModelProvider((CutActivity) opened).get(BitmapViewModel.class);
        Screens.waitFor(() -> cut.maskBitmap().getValue() != null);
        show("1-cut", opened);
        opened.findViewById(R.id.save_button).performClick();
        Screens.waitFor(() -> shadowOf(opened).peekNextStartedActivity() != null);
        show("2-cut-edit", openEditor(shadowOf(opened).getNextStartedActivity()));
    }

    /**
     * Class.forName on the component requires an explicit intent. The idle afterwards runs work
     * that was posted during setup.
     */
    private static Activity open(Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /** EditActivity as the intent opens it, once its photos are loaded. */
    private static Activity openEditor(Intent intent) throws Exception {
        EditActivity activity = (EditActivity) open(intent);
        EditViewModel model = new ViewModelProvider(activity).get(EditViewModel.class);
        // Waits until the edit info exists and every item's bitmap is loaded. allMatch is true for
        // an empty list, so an editor with no items passes as soon as its info is set.
        Screens.waitFor(() -> model.getEditInfo().getValue() != null
                && model.getEditInfo().getValue().getItems().stream().allMatch(it -> it.getImage().getBitmap() != null));
        return activity;
    }

    /** The first tab's photo grid: camera tile, day, ad slot, photos 1 and 2 (positions 3, 4), day, photo 3. */
    private static RecyclerView photoGrid(Activity gallery) throws InterruptedException {
        Screens.waitFor(() -> {
            RecyclerView grid = gallery.findViewById(R.id.recycler_view);
            // More than six items means the grid has reached photo 3, at position 6, so every
            // position used by click exists in the adapter.
            return grid != null && grid.getAdapter() != null && grid.getAdapter().getItemCount() > 6;
        });
        return gallery.findViewById(R.id.recycler_view);
    }

    private static void click(RecyclerView list, int position) throws InterruptedException {
        // A view holder exists only once its position has been laid out, so this wait also covers
        // the RecyclerView's pending layout.
        Screens.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static void show(String name, Activity activity) throws Exception {
        show(name, activity.getWindow().getDecorView());
    }

    private static void show(String name, View root) throws Exception {
        // drawn for a second, so that images loading in the background, started by a draw, are shown
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        long settled = System.currentTimeMillis() + 1000;
        // Draws repeatedly while the looper idles, for about one second of real time; the last
        // draw before the deadline is the one saved.
        Screens.waitFor(() -> {
            root.draw(new Canvas(bitmap));
            return System.currentTimeMillis() > settled;
        });
        File file = new File("target/screens/" + name + ".png");
        // The path is relative to the working directory, and mkdirs creates target/screens on the
        // first capture.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + name + " (" + file + ")");
        printTexts(root);
    }

    /**
     * Walks the tree depth-first. A view that is not visible hides its whole subtree, and empty
     * TextViews are skipped.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
