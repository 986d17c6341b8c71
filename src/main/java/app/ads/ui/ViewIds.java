/*
 * Names the views inside the ads layouts; RATE and LATER are the same ids as CONFIRM and CANCEL,
 * so a rating dialog drives the tips layout's two buttons.
 */
package app.ads.ui;

import com.draveto.aiimg.R;

final class ViewIds {
    static final int APP_ICON = R.id.app_icon;
    static final int APP_NAME = R.id.app_name;
    static final int FEEDBACK_TITLE = R.id.feedback_title;
    static final int FEEDBACK_CONTENT = R.id.feedback_content;
    static final int MESSAGE = R.id.message;
    static final int CONFIRM = R.id.confirm;
    static final int CANCEL = R.id.cancel;
    static final int RATE = R.id.confirm;
    static final int LATER = R.id.cancel;
}
