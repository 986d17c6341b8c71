/*
 * Stand-in for the ad service: no ad is ever available. Loads call back false with an empty list,
 * no placement is enabled and no popup shows. Turning ads off is the app's own setting.
 */
package app.common.module.ads;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import app.common.data.ImageData;
import app.core.base.ads.NativeTemplate;
import app.prefs.PrefsUtil;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public static RewardHelper getRewardHelper() {
        return new RewardHelper();
    }

    /** A restored or new ad-free purchase turns the app's ads off. */
    public static void onAdsDisabled(Context context) {
        PrefsUtil.putBoolean(context, "ads_enabled", false);
    }

    public static void onAdsRemoved(Context context) {
        onAdsDisabled(context);
    }

    public boolean isAdEnabled(String placement) {
        return false;
    }

    public void load(String placement, int count, Function2<Boolean, List<ImageData>, Unit> callback) {
        callback.invoke(false, Collections.emptyList());
    }

    public void loadNativeAds(String placement, int count, Function2<Boolean, List<ImageData>, Unit> callback) {
        callback.invoke(false, Collections.emptyList());
    }

    public void loadNativeList(String placement, int count, Function2<Boolean, List<NativeTemplate>, Unit> callback) {
        callback.invoke(false, Collections.emptyList());
    }

    public void loadPopupAd(String placement) {
    }

    public boolean showPopupAd(String placement) {
        return false;
    }
}
