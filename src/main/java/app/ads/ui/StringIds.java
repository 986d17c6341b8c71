/*
 * Collects the string resources of the ads screens under short package-private names: the about
 * summary, the three feedback outcomes (sent, failed, empty), the terms and privacy labels, and
 * the message and button texts of the policy, rating, remove-ads and reward dialogs.
 */
package app.ads.ui;

import com.draveto.aiimg.R;

final class StringIds {
    static final int ABOUT_SUMMARY = R.string.about_summary;
    static final int FEEDBACK_SENT = R.string.feedback_sent;
    static final int FEEDBACK_FAILED = R.string.feedback_failed;
    static final int FEEDBACK_EMPTY = R.string.feedback_empty;
    static final int TERMS_LABEL = R.string.terms_label;
    static final int PRIVACY_LABEL = R.string.privacy_label;
    static final int POLICY_MESSAGE = R.string.policy_message;
    static final int RATE_MESSAGE = R.string.rate_message;
    static final int REMOVE_ADS_MESSAGE = R.string.remove_ads_message;
    static final int REMOVE_ADS_BUTTON = R.string.remove_ads_button;
    static final int REWARD_MESSAGE = R.string.reward_message;
    static final int BUY_BUTTON = R.string.buy_button;
}
