/*
 * Chooses the editor fragment from the launch intent and makes it the primary navigation fragment,
 * so back presses reach its child back stack first.
 */
package com.draveto.aiimg.edit;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.draveto.aiimg.R;
import com.draveto.aiimg.edit.fragment.normalcollage.NormalCollageFragment;
import com.draveto.aiimg.edit.fragment.normaledit.NormalEditFragment;
import com.draveto.module.smartapp.app.QXActivity;

/**
 * The editor. Intent extras: "extra_mode" (0 collage, 1-3 one photo), "extra_data" (ArrayList of image Uris),
 * "extra_template" (a template Uri, optional).
 */
public final class EditActivity extends QXActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        DataBindingUtil.setContentView(this, R.layout.activity_edit);
        // Skipped on recreation, when the fragment manager brings back the fragment already
        // chosen.
        if (bundle == null) {
            // mode 0: a collage; modes 1, 2, 3 (a photo, a cut-out, a home image): the single-photo editor
            Fragment fragment = getIntent().getIntExtra("extra_mode", 0) == 0 ? new NormalCollageFragment() : new NormalEditFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.edit_container, fragment)
                    .setPrimaryNavigationFragment(fragment)
                    .commit();
        }
    }
}
