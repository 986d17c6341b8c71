/*
 * Gives each ads screen its layout resource; the rate, remove-ads, reward and unlock prompts all
 * point at the same tips dialog layout.
 */
package app.ads.ui;

import com.draveto.aiimg.R;

/** Layouts of the settings, consent and offer screens. */
final class LayoutIds {
    static final int ABOUT = R.layout.activity_about;
    static final int FEEDBACK = R.layout.activity_feedback;
    static final int POLICY = R.layout.dialog_privacy_policy;
    static final int RATE_US = R.layout.dialog_tips;
    static final int REMOVE_ADS = R.layout.dialog_tips;
    static final int REWARD = R.layout.dialog_tips;
    static final int UNLOCK = R.layout.dialog_tips;
}
