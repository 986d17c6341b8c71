/*
 * Common AppCompat base; RequestCallback reports that a request has finished.
 */
package com.draveto.module.smartapp.base;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {

    public interface RequestCallback {
        void onCompleted();
    }
}
