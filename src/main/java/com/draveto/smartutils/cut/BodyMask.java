/*
 * Produces a segmentation mask for a bitmap with native code driven by two TensorFlow Lite models
 * read from assets. The constructor loads the library and passes the body and hair model buffers
 * to nativeInitContext. segment lets native code fill a mask the size of the source, and release
 * closes the context.
 */
package com.draveto.smartutils.cut;

import android.content.Context;
import android.graphics.Bitmap;

import base.lib.tools.assets.AssetLoader;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class BodyMask {
    private long nativeContext;

    public BodyMask(Context context) throws IOException {
        System.loadLibrary("smartutils");
        AssetLoader.Companion loader = AssetLoader.Companion;
        this.nativeContext = this.nativeInitContext(loader.loadModel(context, "lite-model_deeplabv3_1_metadata_2.tflite"), loader.loadModel(context, "hair_segmentation.tflite"));
    }

    public final Bitmap segment(Bitmap srcBitmap) {
        // The mask is ARGB_8888 with the same width and height as the source.
        Bitmap maskBitmap = Bitmap.createBitmap(srcBitmap.getWidth(), srcBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        // Any nonzero native result is treated as failure, so callers must handle a null return.
        if (this.nativeFindMask(this.nativeContext, srcBitmap, maskBitmap) != 0) {
            return null;
        }
        return maskBitmap;
    }

    public final void release() {
        this.nativeCloseContext(this.nativeContext);
    }

    public final native void nativeCloseContext(long context);

    public final native int nativeFindMask(long context, Bitmap srcBitmap, Bitmap maskBitmap);

    public final native long nativeInitContext(ByteBuffer bodyModel, ByteBuffer hairModel);
}
