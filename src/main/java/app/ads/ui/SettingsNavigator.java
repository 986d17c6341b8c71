/*
 * Static navigation helpers used by the settings screen. Most of them open SmartFragmentActivity,
 * putting the class name of the fragment to host in the extra_fragment_class_name extra and, for
 * web pages, the URL in extra_data. openMarket instead sends a market details link for this app's
 * package.
 */
package app.ads.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.draveto.module.smartapp.base.SmartFragmentActivity;

import app.common.module.ui.base.LegalLinks;
import app.common.module.ui.base.WebPageFragment;

public class SettingsNavigator {

    public static Fragment createSettingsFragment() {
        return new SettingsFragment();
    }

    public static void openAbout(Activity activity) {
        Intent intent = new Intent(activity, SmartFragmentActivity.class);
        intent.putExtra("extra_fragment_class_name", AboutFragment.class.getName());
        activity.startActivity(intent);
    }

    public static void openFeedback(Activity activity) {
        Intent intent = new Intent(activity, SmartFragmentActivity.class);
        intent.putExtra("extra_fragment_class_name", FeedbackFragment.class.getName());
        activity.startActivity(intent);
    }

    public static void openMarket(Activity activity) {
        try {
            Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
        catch (Exception e) {
            Log.e("FirstStylePageUtils", "gotoMarket failed", e);
        }
    }

    public static void openPrivacyPolicy(Activity activity) {
        Intent intent = new Intent(activity, SmartFragmentActivity.class);
        intent.putExtra("extra_fragment_class_name", WebPageFragment.class.getName());
        // The URL comes from LegalLinks using the application context; PolicyConsentDialog builds
        // the same kind of intent for its links.
        intent.putExtra("extra_data", LegalLinks.privacyUrl(activity.getApplicationContext()));
        activity.startActivity(intent);
    }

    public static void openTermsOfService(Activity activity) {
        Intent intent = new Intent(activity, SmartFragmentActivity.class);
        intent.putExtra("extra_fragment_class_name", WebPageFragment.class.getName());
        intent.putExtra("extra_data", LegalLinks.termsUrl(activity.getApplicationContext()));
        activity.startActivity(intent);
    }
}
