/*
 * Tracks the bitmaps of one picture. An instance built from a bitmap starts with origin, in-use
 * and display all set to that bitmap. One built from a Uri starts empty and decodes on demand.
 * shown picks what to draw, preferring preview, then display, then the in-use bitmap. loadBitmap
 * returns a fresh decode and stores nothing.
 */
package core.modules.editor.layer.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Size;

import app.core.module.collage.image.ImageSizeReader;

import java.io.InputStream;

/**
 * The picture of an item: the bitmap as loaded (origin), the one in use, the one shown and a
 * preview that, when set, is shown instead.
 */
public final class AdjustingImage {
    /**
     * Longest side a photo is loaded at.
     */
    public static final int MAX_SIZE = 2048;
    private final Uri uri;
    private Bitmap originBitmap;
    private Bitmap bitmap;
    private Bitmap displayBitmap;
    private Bitmap previewBitmap;

    public AdjustingImage(Uri uri) {
        this.uri = uri;
    }

    public AdjustingImage(Bitmap bitmap) {
        this.uri = null;
        setOriginBitmap(bitmap);
        setBitmap(bitmap);
        setDisplayBitmap(bitmap);
    }

    public Uri getUri() {
        return uri;
    }

    /**
     * Decodes the source again (no longer than MAX_SIZE), or gives the bitmap in use when there is
     * no source; null when it cannot be read.
     */
    public Bitmap loadBitmap(Context context) {
        if (uri == null) {
            // Without a Uri there is nothing to decode, so the in-use bitmap is returned as it is,
            // possibly null.
            return bitmap;
        }
        try {
            Size size = ImageSizeReader.readSize(context, uri);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // Doubles the sample size until the longest side fits: a 5000 px side tries 5000,
            // 2500, then 1250, so it decodes at a quarter. Integer division means 4097 / 2 = 2048
            // already fits.
            while (Math.max(size.getWidth(), size.getHeight()) / options.inSampleSize > MAX_SIZE) {
                options.inSampleSize *= 2;
            }
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The bitmap to draw.
     */
    public Bitmap shown() {
        return previewBitmap != null ? previewBitmap : displayBitmap != null ? displayBitmap : bitmap;
    }

    public Bitmap getOriginBitmap() {
        return originBitmap;
    }

    public void setOriginBitmap(Bitmap originBitmap) {
        this.originBitmap = originBitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setDisplayBitmap(Bitmap displayBitmap) {
        this.displayBitmap = displayBitmap;
    }

    public void setPreviewBitmap(Bitmap previewBitmap) {
        this.previewBitmap = previewBitmap;
    }
}
