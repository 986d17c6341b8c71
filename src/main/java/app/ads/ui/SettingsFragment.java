/*
 * Settings screen built from a preference XML resource, with each known preference key wired to a
 * SettingsNavigator destination. Every click handler returns true to mark the click as handled,
 * and keys missing from the resource are skipped. The remove-ads entry is shown only while
 * RemoveAdsHelper allows the offer, and it is removed from the screen after a confirmed purchase.
 */
package app.ads.ui;

import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import app.common.module.ui.base.AppInfo;

public class SettingsFragment extends PreferenceFragmentCompat {


    private boolean onPrivacyClick(Preference pref) {
        SettingsNavigator.openPrivacyPolicy(requireActivity());
        return true;
    }

    private boolean onTermsClick(Preference pref) {
        SettingsNavigator.openTermsOfService(requireActivity());
        return true;
    }

    private boolean onFeedbackClick(Preference pref) {
        SettingsNavigator.openFeedback(requireActivity());
        return true;
    }

    private boolean onRateClick(Preference pref) {
        SettingsNavigator.openMarket(requireActivity());
        return true;
    }

    private boolean onAboutClick(Preference pref) {
        SettingsNavigator.openAbout(requireActivity());
        return true;
    }

    private void removeIfConfirmed(Preference removeAdsPref, boolean confirmed) {
        if (confirmed) {
            // Removing the entry after a successful purchase keeps the offer from appearing on
            // this screen again; a cancelled dialog leaves the entry in place.
            getPreferenceScreen().removePreference(removeAdsPref);
        }
    }

    private boolean onRemoveAdsClick(Preference removeAdsPref, Preference pref) {
        // The preference is passed along so that the dialog result removes exactly that entry.
        RemoveAdsHelper.showRemoveAdsDialog(requireActivity(), confirmed -> removeIfConfirmed(removeAdsPref, confirmed));
        return true;
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(PreferenceResources.preferencesResId, rootKey);

        // Each lookup returns null when the key is not in the resource, hence the guards.
        Preference mPrivacyPolicyView = findPreference("privacy_policy");
        if (mPrivacyPolicyView != null) {
            mPrivacyPolicyView.setOnPreferenceClickListener(this::onPrivacyClick);
        }

        Preference mTermsServiceView = findPreference("terms_service");
        if (mTermsServiceView != null) {
            mTermsServiceView.setOnPreferenceClickListener(this::onTermsClick);
        }

        Preference mFeedbackView = findPreference("feedback");
        if (mFeedbackView != null) {
            mFeedbackView.setOnPreferenceClickListener(this::onFeedbackClick);
        }

        Preference mRateUsView = findPreference("rate_us");
        if (mRateUsView != null) {
            mRateUsView.setOnPreferenceClickListener(this::onRateClick);
        }

        Preference mAboutView = findPreference("about");
        if (mAboutView != null) {
            // The summary shows the version name through the ABOUT_SUMMARY format string.
            String aboutSummary = getString(StringIds.ABOUT_SUMMARY, AppInfo.getVersionName(requireContext()));
            mAboutView.setSummary(aboutSummary);
            mAboutView.setOnPreferenceClickListener(this::onAboutClick);
        }

        Preference mRemoveAdsView = findPreference("remove_ads");
        if (mRemoveAdsView != null) {
            // Decided once, when the preferences are created; when the offer is not available, the
            // entry is removed instead of wired.
            if (RemoveAdsHelper.canRemoveAds(requireActivity())) {
                mRemoveAdsView.setOnPreferenceClickListener(pref -> onRemoveAdsClick(mRemoveAdsView, pref));
            }
            else {
                getPreferenceScreen().removePreference(mRemoveAdsView);
            }
        }
    }
}
