/*
 * Both methods take the same asset-relative path: exists checks for the asset, and uriOf wraps the
 * path in a Uri that FileCacheProvider opens from that asset.
 */
package app.cache;

import android.content.Context;
import android.net.Uri;

import app.assets.AssetUtil;

/** Files shipped with the app in its assets (e.g. cache/rd/<md5>), served without a download. */
public class FileCache {

    public static boolean exists(Context context, String path) {
        return AssetUtil.assetExists(context, path);
    }

    public static Uri uriOf(String path) {
        return Uri.parse("content://" + FileCacheProvider.AUTHORITY + "/" + path);
    }
}
