/*
 * Sends the subject, the detail and the app version as a form POST, and reports true only for a
 * 2xx response. The request runs on OkHttp's threads, and the callback is moved to the main thread
 * through a Handler.
 */
package app.common.module.ui.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.preference.PreferenceManager;

import com.draveto.aiimg.R;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Posts feedback to the address in the "feedback_url" setting; the result comes on the main thread. */
public class FeedbackSender {

    public interface ResultCallback {
        void onResult(boolean success);
    }

    public static void send(Context context, String subject, String detail, ResultCallback callback) {
        // A saved "feedback_url" preference overrides the address from resources.
        String url = PreferenceManager.getDefaultSharedPreferences(context)
                .getString("feedback_url", context.getString(R.string.feedback_url));
        // An address OkHttp cannot parse makes url() throw IllegalArgumentException at once,
        // before any callback.
        Request request = new Request.Builder().url(url)
                .post(new FormBody.Builder()
                        .add("subject", subject)
                        .add("detail", detail)
                        .add("version", AppInfo.getVersionName(context))
                        .build())
                .build();
        Handler main = new Handler(Looper.getMainLooper());
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // Any IOException, such as no network or a timeout, is reported as false.
                main.post(() -> callback.onResult(false));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                boolean ok = response.isSuccessful();
                // The response is closed right after its status is read, since the body is never
                // used.
                response.close();
                main.post(() -> callback.onResult(ok));
            }
        });
    }
}
