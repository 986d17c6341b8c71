/*
 * Base activity giving subclasses the shared AdManager and a rating prompt that shows only when
 * RatePrefs allows it.
 */
package com.draveto.module.smartapp.app;

import android.util.Log;

import com.draveto.module.smartapp.base.BaseActivity;

import app.ads.ui.RateUsDialog;
import app.common.module.ads.AdManager;
import app.common.module.ui.base.RatePrefs;

public class QXActivity extends BaseActivity {

    public AdManager getAdManager() {
        return AdManager.getInstance();
    }

    /** Shows the rating prompt when the user has not rated and not asked for later lately. */
    public boolean checkRateCondition(String condition) {
        // Returns true only when the dialog was shown; the condition string is logged, not
        // checked.
        if (!RatePrefs.shouldAsk(this)) {
            return false;
        }
        Log.i("Analytics", condition);
        new RateUsDialog().show(getSupportFragmentManager(), "rateUs");
        return true;
    }
}
