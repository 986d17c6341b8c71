package com.draveto.aiimg.main;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.draveto.aiimg.R;
import com.draveto.module.smartapp.app.QXMainActivity;

/**
 * QXMainActivity setup runs first, then activity_main is set through data binding.
 */
public final class MainActivity extends QXMainActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        DataBindingUtil.setContentView(this, R.layout.activity_main);
    }
}
