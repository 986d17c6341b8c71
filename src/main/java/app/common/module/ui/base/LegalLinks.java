/*
 * Both methods join AssetUtil.ASSET_PREFIX with a fixed path under legal/, one for the privacy
 * page and one for the terms page.
 */
package app.common.module.ui.base;

import android.content.Context;

import app.assets.AssetUtil;

/** The legal pages ship as asset HTML. */
public class LegalLinks {

    public static String privacyUrl(Context context) {
        return AssetUtil.ASSET_PREFIX + "legal/privacy.html";
    }

    public static String termsUrl(Context context) {
        return AssetUtil.ASSET_PREFIX + "legal/terms.html";
    }
}
