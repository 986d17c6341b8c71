package com.draveto.aiimg.edit;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.draveto.aiimg.R;
import com.draveto.aiimg.edit.fragment.normalcollage.NormalCollageFragment;
import com.draveto.module.smartapp.app.QXActivity;

/**
 * The editor. Intent extras: "extra_mode" (0 collage), "extra_data" (ArrayList of image Uris),
 * "extra_template" (a template Uri, optional).
 */
public final class EditActivity extends QXActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        DataBindingUtil.setContentView(this, R.layout.activity_edit);
        if (bundle == null && getIntent().getIntExtra("extra_mode", 0) == 0) {
            Fragment fragment = new NormalCollageFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.edit_container, fragment)
                    .setPrimaryNavigationFragment(fragment)
                    .commit();
        }
    }
}
