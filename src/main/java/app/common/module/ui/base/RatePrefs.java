/*
 * Stores the rated flag through PrefsUtil and the later time directly in the "smart_pref" file;
 * shouldAsk combines both.
 */
package app.common.module.ui.base;

import android.content.Context;

import app.prefs.PrefsUtil;

/** The user's answer to the rating prompt: rated for good, or later (asked again after a day). */
public class RatePrefs {
    /**
     * One day: 24 × 60 × 60 × 1000 = 86,400,000 ms.
     */
    private static final long LATER_MILLIS = 24 * 60 * 60 * 1000L;

    public static void markRated(Context context) {
        PrefsUtil.putBoolean(context, "rate_rated", true);
    }

    public static void remindLater(Context context) {
        context.getApplicationContext().getSharedPreferences("smart_pref", Context.MODE_PRIVATE)
                .edit().putLong("rate_later_time", System.currentTimeMillis()).apply();
    }

    public static boolean shouldAsk(Context context) {
        long later = context.getApplicationContext().getSharedPreferences("smart_pref", Context.MODE_PRIVATE)
                .getLong("rate_later_time", 0);
        // With no later time stored the value counts as 0, so the first check asks; after
        // remindLater at time t, it asks again once the clock passes t + 86,400,000.
        return !PrefsUtil.getBoolean(context, "rate_rated", false) && System.currentTimeMillis() - later > LATER_MILLIS;
    }
}
