/*
 * Decides at launch whether the user must first accept the privacy policy. onViewCreated reads the
 * "privacy_policy_agreed" preference. If it is set, navigation to the main screen happens at once.
 * Otherwise a PolicyConsentDialog is shown with a DialogCallback. Accepting stores the flag and
 * then navigates through continueAfterPrivacy. Declining finishes the host activity. Both
 * navigating paths go through navigateToMain, so the StartupManager is set up before the main
 * screen is reached.
 */
package com.draveto.aiimg.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.draveto.aiimg.R;

import app.ads.ui.PolicyConsentDialog;
import app.media.ui.databinding.FragmentMainStartBinding;
import app.prefs.PrefsUtil;
import base.lib.app.manager.StartupManager;
import base.lib.app.nav.start.StartFragmentDirections;

import java.util.HashMap;

public final class StartFragment extends Fragment {
    private HashMap viewCache;
    private FragmentMainStartBinding binding;

    private final void navigateToMain() {
        // Sets up the startup manager with the host activity first, then navigates with the nav
        // controller found under main_nav_host.
        StartupManager.Companion.getInstance().init(requireActivity());
        Navigation.findNavController(requireActivity(), R.id.main_nav_host).navigate(StartFragmentDirections.Companion.actionStartToMain());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentMainStartBinding inflated = FragmentMainStartBinding.inflate(inflater, container, false);
        this.binding = inflated;
        return inflated.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing preference counts as false, so the first launch always shows the dialog.
        if (PrefsUtil.getBoolean(requireContext(), "privacy_policy_agreed", false)) {
            navigateToMain();
            return;
        }
        PolicyConsentDialog dialog = new PolicyConsentDialog();
        dialog.setListener(new DialogCallback(this));
        // The dialog goes on the parent fragment manager under the tag "tips".
        dialog.show(getParentFragmentManager(), "tips");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Receives the dialog's answer and acts on the fragment it was built with.
     */
    public static final class DialogCallback implements PolicyConsentDialog.ConsentListener {
        final StartFragment fragment;

        DialogCallback(StartFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onAccept() {
            // The flag is stored before navigating, so later launches skip the dialog.
            PrefsUtil.putBoolean(this.fragment.requireContext(), "privacy_policy_agreed", true);
            StartFragment.continueAfterPrivacy(this.fragment);
        }

        @Override
        public void onDecline() {
            // Nothing is stored on decline, so the dialog appears again on the next launch.
            this.fragment.requireActivity().finish();
        }
    }

    /**
     * Static entry point that lets the callback reach the private navigateToMain.
     */
    public static final void continueAfterPrivacy(StartFragment fragment) {
        fragment.navigateToMain();
    }
}
