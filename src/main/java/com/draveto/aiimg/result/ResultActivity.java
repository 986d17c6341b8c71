package com.draveto.aiimg.result;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.draveto.aiimg.R;
import com.draveto.module.smartapp.app.QXActivity;

public final class ResultActivity extends QXActivity {
    @Override
    public void onBackPressed() {
        // Back is consumed by the rate prompt or the exit popup ad, checked in that order. Default
        // back handling runs only if neither shows.
        if (checkRateCondition("rate_condition_exit_result_activity")) {
            return;
        }
        if (getAdManager().showPopupAd("ad_popup_exit_result")) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        DataBindingUtil.setContentView(this, R.layout.activity_result);
        // Preloads the popup that onBackPressed tries to show.
        getAdManager().loadPopupAd("ad_popup_exit_result");
    }
}
