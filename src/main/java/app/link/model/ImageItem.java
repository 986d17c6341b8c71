/*
 * Builds an image entry from a JSON object: its metadata through RemoteMeta, its original file as
 * RemoteData with url, md5 and size, and an id from a shared counter. If "original_url" or
 * "original_md5" is missing, getString throws JSONException and no item is created.
 */
package app.link.model;

import app.remote.RemoteData;
import app.remote.RemoteMeta;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public final class ImageItem {
    public static final Companion Companion = new Companion(null);
    public static final AtomicInteger idCounter = new AtomicInteger(0);

    public int id;

    public final RemoteData getOriginal() {
        return original;
    }

    public final RemoteMeta getMeta() {
        return meta;
    }

    public RemoteMeta meta;
    public RemoteData original;

    public ImageItem (JSONObject jsonObject) throws JSONException {
        Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");

        // set meta
        meta = new RemoteMeta(jsonObject);

        // set original
        String url = jsonObject.getString("original_url");
        Intrinsics.checkNotNullExpressionValue(url, "jsonObject.getString(\"original_url\")");
        String md5 = jsonObject.getString("original_md5");
        Intrinsics.checkNotNullExpressionValue(md5, "jsonObject.getString(\"original_md5\")");

        long originalSize;
        // When the size is absent it defaults to 1024 * 1024, which is 1,048,576.
        if (jsonObject.has("original_size")) {
            originalSize = jsonObject.getLong("original_size");
        } else {
            originalSize = 1024 * 1024;
        }
        original = new RemoteData(url, md5, originalSize);

        // The id is assigned last, so a constructor that throws on bad JSON uses up no counter
        // value, and ids stay without gaps.
        id = idCounter.incrementAndGet();
    }

    public static final class Companion {

        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public final int getId() {
        return id;
    }
}
