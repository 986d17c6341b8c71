/*
 * Hosts the camera screen, inflated from activity_camera through data binding, and supplies a
 * result contract that callers use to open it and get back a picture Uri. The contract's intent
 * carries extra_action set to 2. Its result is the returned intent's data only when the activity
 * finishes with RESULT_OK. While the screen is open, volume-down is consumed and rebroadcast
 * inside the app.
 */
package com.draveto.aiimg.camera;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.draveto.aiimg.R;

import lib.shared.core.camera.KeyEventBroadcast;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CameraActivity extends AppCompatActivity {

    public static final class TakePictureContract extends ActivityResultContract<Void, Uri> {

        @NotNull
        @Override
        public Intent createIntent(@NotNull Context context, Void input) {
            // action type 2 starts the camera for a result
            return new Intent(context, CameraActivity.class)
                    .putExtra("extra_action", 2);
        }

        @Override
        public Uri parseResult(int resultCode, @Nullable Intent intent) {
            // A cancelled launch and a missing result intent both give null, so callers must check
            // the Uri before using it.
            if (intent == null || resultCode != RESULT_OK) {
                return null;
            } else {
                return intent.getData();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_camera);
    }

    @Override
    public boolean onKeyDown(int keyCode, @NotNull KeyEvent event) {
        // Volume-down returns true, which consumes the event so it skips default handling; any
        // other key returns whatever the superclass decides.
        boolean handled = true;
        switch (keyCode) {
            // volume-down presses are forwarded to the camera screen as a local broadcast
            case KeyEvent.KEYCODE_VOLUME_DOWN: {
                // Receivers find the pressed key code in the extra named by
                // KeyEventBroadcast.extraKey().
                LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(
                                new Intent(KeyEventBroadcast.action())
                                  .putExtra(KeyEventBroadcast.extraKey(), keyCode)
                        );
            } break;

            default:
                handled = super.onKeyDown(keyCode, event);
        }

        return handled;
    }
}
