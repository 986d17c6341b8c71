package app.cache;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

import app.assets.AssetUtil;

/** Files shipped with the app in its assets (e.g. cache/rd/<md5>), served without a download. */
public class FileCache {

    public static boolean exists(Context context, String path) {
        return AssetUtil.assetExists(context, path);
    }

    public static Uri uriOf(String path) {
        return Uri.parse(AssetUtil.ASSET_PREFIX + path);
    }

    /** Opens a uri, also the asset ones uriOf gives, which ContentResolver cannot open. */
    public static InputStream open(Context context, Uri uri) throws IOException {
        String s = uri.toString();
        return s.startsWith(AssetUtil.ASSET_PREFIX) ? context.getAssets().open(s.substring(AssetUtil.ASSET_PREFIX.length()))
                : context.getContentResolver().openInputStream(uri);
    }
}
