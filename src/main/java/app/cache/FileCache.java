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
        return Uri.parse("content://" + FileCacheProvider.AUTHORITY + "/" + path);
    }

    /** Opens an asset uri (AssetUtil.ASSET_PREFIX) from the assets, any other through the content resolver. */
    public static InputStream open(Context context, Uri uri) throws IOException {
        String s = uri.toString();
        if (s.startsWith(AssetUtil.ASSET_PREFIX)) {
            return context.getAssets().open(s.substring(AssetUtil.ASSET_PREFIX.length()));
        }
        return context.getContentResolver().openInputStream(uri);
    }
}
