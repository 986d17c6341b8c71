/*
 * Shows an about screen: once the base class has handled view creation, the app icon goes into the
 * icon view, and the version name from AppInfo goes into the view with the APP_NAME id.
 */
package app.ads.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.common.module.ui.base.AppInfo;
import app.common.module.ui.base.BaseLayoutFragment;

public class AboutFragment extends BaseLayoutFragment {

    public AboutFragment() {
        super(LayoutIds.ABOUT);
    }

    @Override
    public void onViewCreated(@NonNull View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        ImageView appIconView = rootView.findViewById(ViewIds.APP_ICON);
        appIconView.setImageDrawable(AppInfo.getIcon(requireContext()));
        TextView appNameView = rootView.findViewById(ViewIds.APP_NAME);
        appNameView.setText(AppInfo.getVersionName(requireContext()));
    }
}
