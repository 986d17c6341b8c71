/*
 * Typed get and put helpers over the app-wide "smart_pref" preferences file, always opened from
 * the application context. The put methods use commit, so the value is on disk when they return
 * and the result tells whether it was written. GooglePayProvider uses putBoolean to turn
 * "ads_enabled" off.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtil {

    /**
     * Returns defValue when the key is absent.
     */
    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return context.getApplicationContext()
                .getSharedPreferences("smart_pref", Context.MODE_PRIVATE)
                .getBoolean(key, defValue);
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor edit = context.getApplicationContext()
                .getSharedPreferences("smart_pref", Context.MODE_PRIVATE)
                .edit();
        edit.putBoolean(key, value);
        return edit.commit();
    }

    public static int getInt(Context context, String key, int defValue) {
        return context.getApplicationContext()
                .getSharedPreferences("smart_pref", Context.MODE_PRIVATE)
                .getInt(key, defValue);
    }

    /**
     * Lets callers tell a stored false or 0 apart from a missing key, which the getters cannot do.
     */
    public static boolean contains(Context context, String key) {
        return context.getApplicationContext()
                .getSharedPreferences("smart_pref", Context.MODE_PRIVATE)
                .contains(key);
    }

    public static boolean putInt(Context context, String key, int value) {
        SharedPreferences.Editor edit = context.getApplicationContext()
                .getSharedPreferences("smart_pref", Context.MODE_PRIVATE)
                .edit();
        edit.putInt(key, value);
        return edit.commit();
    }
}
