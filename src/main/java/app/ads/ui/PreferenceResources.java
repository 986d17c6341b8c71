package app.ads.ui;

/**
 * SettingsFragment reads this id when it inflates its preference screen.
 */
public final class PreferenceResources {
    // XML resource of the settings preference screen.
    public static final int preferencesResId = 2131951618;
}
