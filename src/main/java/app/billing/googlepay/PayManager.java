/*
 * Singleton that records bought positions as booleans in the "pay_manager_pref" file, keyed by
 * position name, and checks whether a position has a configured product. GooglePayProvider reads
 * it to skip owned items and writes it to save completed or restored purchases.
 */
package app.billing.googlepay;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

public class PayManager {

    public static PayManager instance;
    public final ArrayList<Class<? extends BasePayProvider>> providers = new ArrayList<>();
    public String defaultTag = "default";
    public boolean inited = false;

    public static PayManager getInstance() {
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }

    /**
     * False for any position never marked, so nothing counts as purchased until markPurchased
     * runs.
     */
    public boolean isPurchased(Context context, String position) {
        return context.getApplicationContext().getSharedPreferences("pay_manager_pref", Context.MODE_PRIVATE)
                .getBoolean(position, false);
    }

    /**
     * Builds a new provider on each call, so the config is read again every time.
     */
    public boolean isProductAvailable(FragmentActivity context, String position) {
        GooglePayProvider provider = new GooglePayProvider();
        provider.setActivity(context);
        return provider.hasProduct(position);
    }

    /**
     * Uses commit, so the write is finished before returning and the result says whether it was
     * stored.
     */
    public boolean markPurchased(Context context, String position) {
        SharedPreferences.Editor edit = context.getApplicationContext()
                .getSharedPreferences("pay_manager_pref", Context.MODE_PRIVATE)
                .edit();
        edit.putBoolean(position, true);
        return edit.commit();
    }

}
