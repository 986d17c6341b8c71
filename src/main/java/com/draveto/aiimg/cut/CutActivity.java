/*
 * Shows the cut screen by inflating activity_cut through data binding, with no further state or
 * behaviour of its own.
 */
package com.draveto.aiimg.cut;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.draveto.aiimg.R;

public final class CutActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_cut);
    }
}
