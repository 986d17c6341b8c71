/*
 * Loads the "extra_data" string from the hosting activity's intent into the layout's web view. It
 * reads the activity's intent, not fragment arguments, so the address must be put on the intent
 * that starts the activity.
 */
package app.common.module.ui.base;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.draveto.aiimg.R;

/** Shows the page whose address the hosting activity got as "extra_data". */
public class WebPageFragment extends BaseLayoutFragment {

    public WebPageFragment() {
        super(R.layout.activity_webpage);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        WebView webView = view.findViewById(R.id.web_view);
        webView.loadUrl(requireActivity().getIntent().getStringExtra("extra_data"));
    }
}
