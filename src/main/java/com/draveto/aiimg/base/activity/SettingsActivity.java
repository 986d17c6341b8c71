/*
 * Shows the settings screen by placing the fragment from SettingsNavigator into the layout's
 * container.
 */
package com.draveto.aiimg.base.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.draveto.aiimg.R;
import com.draveto.module.smartapp.app.QXActivity;

import app.ads.ui.SettingsNavigator;

public final class SettingsActivity extends QXActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_settings);
        // Only on first creation; after recreation the fragment manager restores the fragment, and
        // adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.settings_container, SettingsNavigator.createSettingsFragment())
                    .commit();
        }
    }
}
