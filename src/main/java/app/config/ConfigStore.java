/*
 * Reads from the application context's "config_store" preferences and returns null for a key that
 * is not stored.
 */
package app.config;

import android.content.Context;

/** Settings the app gets from its server, kept under "config_store"; none is set in this version. */
public class ConfigStore {

    public static String getString(Context context, String key) {
        return context.getApplicationContext().getSharedPreferences("config_store", Context.MODE_PRIVATE)
                .getString(key, null);
    }
}
