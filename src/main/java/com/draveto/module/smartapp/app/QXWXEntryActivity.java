/*
 * Has no layout and finishes in its first onCreate, so starting it returns straight to the caller.
 */
package com.draveto.module.smartapp.app;

import android.app.Activity;
import android.os.Bundle;

/** WeChat entry: this version has no WeChat sign-in or pay, so it closes at once. */
public class QXWXEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
