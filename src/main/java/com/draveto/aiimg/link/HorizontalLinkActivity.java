package com.draveto.aiimg.link;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.draveto.aiimg.R;

/**
 * Only inflates activity_horizontal_link through data binding; the returned binding is not kept.
 */
public final class HorizontalLinkActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        DataBindingUtil.setContentView(this, R.layout.activity_horizontal_link);
    }
}
