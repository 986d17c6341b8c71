/*
 * Sells one-time in-app products through the billing client, driven by a ProductConfig that maps
 * app positions to product ids. setActivity must be called first: it stores the activity and loads
 * the config, which every other method reads. purchase and checkOwned each open a new billing
 * connection and go on in callbacks. purchase queries details and launches the flow, while
 * checkOwned restores owned items and caches price texts. Completed purchases go through
 * onPurchasesUpdated to consumePurchase, which matches them against pendingPurchases and records
 * them in PayManager.
 */
package app.billing.googlepay;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.Purchase;

import d.a.a.a.b_2;
import d.a.a.a.e_2;
import d.a.a.a.h_2;
import d.a.a.a.i_2;
import d.a.a.a.l;
import d.a.a.a.p;
import d.a.a.a.q;
import app.common.module.ads.AdManager;
import app.assets.AssetUtil;
import app.config.ConfigStore;
import app.prefs.PrefsUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GooglePayProvider extends BasePayProvider {

    /**
     * Ties a product sent into the purchase flow to the caller's callback, so the later consume
     * result can be reported back.
     */
    public static class PendingPurchase {
        public ProductConfig.ProductItem product;
        public PurchaseCallback callback;
    }

    public ProductConfig productConfig;
    public e_2 billingClient;

    /**
     * Filled by launchPurchaseFlow and scanned by consumePurchase. Every entry whose product id
     * matches gets its callback, so several entries for one id are all notified.
     */
    public final ArrayList<PendingPurchase> pendingPurchases = new ArrayList<>();

    @Override
    public double getPrice(String position) {
        // An unknown position prices at 0, which the base formatPrice would show as "0.0".
        ProductConfig.ProductItem product = productConfig.findByPosition(position);
        if (product == null) {
            return 0;
        }
        return product.price;
    }

    @Override
    public String formatPrice(String position) {
        ProductConfig.ProductItem product = productConfig.findByPosition(position);
        if (product == null) {
            return "little money";
        }

        SharedPreferences preferences = activity.getApplicationContext().getSharedPreferences("google_pay_product_info",
                Context.MODE_PRIVATE);
        return preferences.getString("price_text_" + product.productId, super.formatPrice(position));
    }

    @Override
    public void checkOwned() {
        super.checkOwned();

        // Only products not yet marked purchased in PayManager are queried. If all are owned, no
        // connection is opened, so restorePurchases does not run either.
        ArrayList<String> queryProducts = new ArrayList<>();
        for (ProductConfig.ProductItem product : productConfig.products) {
            if (PayManager.getInstance().isPurchased(activity.getApplicationContext(), product.position)) {
                continue;
            }
            queryProducts.add(product.productId);
        }
        if (queryProducts.size() > 0) {
            startBillingConnection(ok -> queryProductDetails(queryProducts, ok));
        }
    }

    @Override
    public void setActivity(FragmentActivity context) {
        super.setActivity(context);

        initConfig(context.getApplicationContext());
    }

    /**
     * Writes only on a code-0 result, using the same "price_text_" keys that formatPrice reads. A
     * detail that throws is skipped so the rest are still saved, and apply writes in the
     * background.
     */
    private void cacheProductPrices(@NonNull i_2 billingResult, List<l> productDetails) {
        if (billingResult.b() == 0) {
            SharedPreferences preferences = activity.getApplicationContext().getSharedPreferences("google_pay_product_info",
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            for (l productDetail : productDetails) {
                try {
                    editor.putString("price_text_" + productDetail.b(), productDetail.a().a());
                } catch (Exception ignored) {
                }
            }
            editor.apply();
        }
    }

    /**
     * Registered as the listener in startBillingConnection, so it receives purchases from flows
     * started by launchPurchaseFlow. Matching purchases go to consumePurchase with the current
     * billingClient field.
     */
    private void onPurchasesUpdated(@NonNull i_2 billingResult, List<Purchase> purchases) {
        // response code 0: ok, 1: user cancelled; purchase state 1: purchased
        if (billingResult.b() == 0
                && purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase.c() == 1
                        && !purchase.f()) {
                    consumePurchase(billingClient, purchase);
                }
            }
        } else if (billingResult.b() == 1) {
            Log.d("GooglePay", "onPurchasesUpdated, user cancelled");
        } else {
            Log.d("GooglePay", "onPurchasesUpdated, error code: " + billingResult.b());
        }
    }

    /**
     * Hands the purchase to the billing client. On a code-0 reply each product id of the purchase
     * is matched against pendingPurchases, and each match gets true through its callback and has
     * its position marked purchased in PayManager. A purchase with no pending entry is sent on but
     * not recorded here.
     */
    public final void consumePurchase(e_2 billingClient, Purchase purchase) {
        d.a.a.a.a params = d.a.a.a.a.b()
                .b(purchase.d())
                .a();
        billingClient.a(params, new b_2() {
            @Override
            public void a(@NonNull i_2 billingResult) {
                if (billingResult.b() == 0) {
                    for (String productId : purchase.b()) {
                        for (PendingPurchase pendingPurchase : pendingPurchases) {
                            if (pendingPurchase.product.productId.equals(productId)) {
                                if (pendingPurchase.callback != null) {
                                    pendingPurchase.callback.onResult(true);
                                }
                                PayManager.getInstance().markPurchased(activity.getApplicationContext(), pendingPurchase.product.position);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds a fresh client on every call and replaces the billingClient field, so later calls
     * such as consumePurchase use the newest one. The callback gets true only for result code 0,
     * and the second callback method is left empty.
     */
    public final void startBillingConnection(ResultCallback callback) {
        billingClient = e_2.c(activity)
                .c(this::onPurchasesUpdated)
                .b()
                .a();
        billingClient.f(new d.a.a.a.g_2() {
            @Override
            public void a(@NonNull i_2 billingResult) {
                if (callback != null) {
                    callback.onResult(billingResult.b() == 0);
                }
            }

            @Override
            public void b() {

            }
        });
    }

    /**
     * Does nothing when the connection failed. Otherwise it sends the "inapp" query whose reply
     * goes to restorePurchases, and separately the details query for the given ids whose reply
     * goes to cacheProductPrices. The two replies are independent and may come in either order.
     */
    private void queryProductDetails(List<String> productIds, boolean connected) {
        if (!connected) {
            return;
        }

        billingClient.e(q.a()
                .b("inapp")
                .a(), this::restorePurchases);

        List<p.b_2> queryProducts = new ArrayList<>();
        for (String productId : productIds) {
            queryProducts.add(p.b_2.a()
                    .b(productId)
                    .c("inapp")
                    .a());
        }
        p query = p.a()
                .b(queryProducts)
                .a();
        billingClient.d(query, this::cacheProductPrices);
    }

    /**
     * Marks every configured product in a code-0 reply with purchase state 1 as purchased, and
     * skips ids that are absent from the config.
     */
    private void restorePurchases(@NonNull i_2 billingResult, List<Purchase> details) {
        if (billingResult.b() == 0) {
            for (Purchase purchase : details) {
                if (purchase.c() == 1) {
                    for (String productId : purchase.b()) {
                        ProductConfig.ProductItem productItem = productConfig.findByProductId(productId);
                        if (productItem == null) {
                            continue;
                        }

                        PayManager.getInstance().markPurchased(activity.getApplicationContext(), productItem.position);
                        // an owned "remove_ads" product turns ads off
                        if (productItem.position.equals("remove_ads")) {
                            // Written to the "smart_pref" file through PrefsUtil with a
                            // synchronous commit before AdManager is told.
                            PrefsUtil.putBoolean(activity.getApplicationContext(), "ads_enabled", false);
                            AdManager.onAdsDisabled(activity.getApplicationContext());
                        }
                    }
                }
            }
        }
    }

    /**
     * A failed connection reports false to the caller. Otherwise the details for this single
     * product are requested and passed on to launchPurchaseFlow.
     */
    private void queryAndBuy(ProductConfig.ProductItem product, PurchaseCallback callback, boolean connected) {
        if (!connected) {
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }

        List<p.b_2> queryProducts = new ArrayList<>();
        p.b_2 queryProduct = p.b_2.a()
                .b(product.productId)
                .c("inapp")
                .a();
        queryProducts.add(queryProduct);
        p query = p.a()
                .b(queryProducts)
                .a();
        billingClient.d(query, (billingResult, details) -> launchPurchaseFlow(callback, product, billingResult, details));
    }

    /**
     * Uses only the first detail. The pending entry is added before the flow starts so that
     * consumePurchase can find the callback once the purchase completes. A non-zero result returns
     * without calling the callback.
     */
    private void launchPurchaseFlow(PurchaseCallback callback, ProductConfig.ProductItem product, @NonNull i_2 billingResult, List<l> details) {
        if (billingResult.b() == 0) {
            // no details found for the product: report it as done
            if (details.size() == 0) {
                if (callback != null) {
                    callback.onResult(true);
                }
                return;
            }

            PendingPurchase pendingPurchase = new PendingPurchase();
            pendingPurchase.product = product;
            pendingPurchase.callback = callback;
            pendingPurchases.add(pendingPurchase);

            ArrayList<h_2.b_2> productParams = new ArrayList<>();
            h_2.b_2 productParam = h_2.b_2.a()
                    .b(details.get(0))
                    .a();
            productParams.add(productParam);
            h_2 flowParams = h_2.a()
                    .b(productParams)
                    .a();
            billingClient.b(activity, flowParams);
        }
    }

    /**
     * Unlike the other lookups, this tolerates a null productConfig and then returns false.
     */
    public boolean hasProduct(String position) {
        return productConfig != null && productConfig.findByPosition(position) != null;
    }

    /**
     * When the position has no configured product, the callback is called with true and the method
     * returns true, so an unconfigured position counts as done. Otherwise it returns false at once
     * and the outcome arrives later through the callback.
     */
    public boolean purchase(String position, PurchaseCallback callback) {
        ProductConfig.ProductItem product = productConfig.findByPosition(position);
        if (product == null) {
            if (callback != null) {
                callback.onResult(true);
            }
            return true;
        }

        startBillingConnection(ok -> queryAndBuy(product, callback, ok));
        return false;
    }

    /**
     * Returns the "googlepay_config" string nested in the stored "pay_config" JSON. It returns
     * null when the value is empty, is not valid JSON or lacks that key.
     */
    public final String readConfigString(Context context) {
        String configString = ConfigStore.getString(context, "pay_config");
        if (TextUtils.isEmpty(configString)) {
            return null;
        }

        try {
            JSONObject jsonObject = new JSONObject(configString);
            if (jsonObject.has("googlepay_config")) {
                return jsonObject.getString("googlepay_config");
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * The stored config wins over the bundled asset "smartapp/googlepay.config". If both are
     * empty, ProductConfig is still built but holds no products, so every position lookup then
     * returns null.
     */
    public final void initConfig(Context context) {
        String productConfig = readConfigString(context);
        if (TextUtils.isEmpty(productConfig)) {
            productConfig = AssetUtil.readAssetText(context, "smartapp/googlepay.config");
        }
        if (TextUtils.isEmpty(productConfig)) {
            Log.e("GooglePay", "init failed, file ttad.config not found. ");
        }

        this.productConfig = new ProductConfig(productConfig);
    }

    /**
     * Reports whether the billing connection was set up with result code 0.
     */
    public interface ResultCallback {
        void onResult(boolean completed);
    }
}
