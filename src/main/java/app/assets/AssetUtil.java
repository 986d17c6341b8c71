/*
 * Reads files bundled in the app's assets through the context's AssetManager, either as whole text
 * or only to test that they open. Both methods swallow every failure and close the stream in
 * finally, so callers get null or false instead of an exception.
 */
package app.assets;

import android.content.ContentResolver;
import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AssetUtil {

    public static final String ASSET_PREFIX = String.format("%s:///%s/", ContentResolver.SCHEME_FILE,
            "android_asset");

    /**
     * Puts a '\n' after every line, the last one included, so an asset holding "a\nb" comes back
     * as "a\nb\n". An empty asset gives "" and a missing one gives null.
     */
    public static String readAssetText(Context context, String assetPath) {
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(context.getAssets().open(assetPath)));
            StringBuilder result = new StringBuilder();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                result.append(line).append('\n');
            }
            return result.toString();
        } catch (Exception e) {
            Log.e("FileUtils", "readAssetsTextFile failed", e);
            return null;
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * True only when the asset opens; the stream is closed at once without being read.
     */
    public static boolean assetExists(Context context, String assetPath) {
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open(assetPath);
            return true;
        } catch (Exception ignored) {
            return false;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
