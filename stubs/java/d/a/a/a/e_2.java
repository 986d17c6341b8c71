/*
 * Billing client stand-in (Play billing as GooglePayProvider calls it, obfuscated names kept):
 * connects at once, knows no purchase, answers a product query with the products asked for, and a
 * purchase flow ends unpaid (user cancelled). Only a test's own call to setTestPurchase makes the
 * next flow end paid and the product owned.
 */
package d.a.a.a;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class e_2 {
    private static final List<String> testOwned = new ArrayList<>();
    private final o listener;

    private e_2(o listener) {
        this.listener = listener;
    }

    /** For tests only: the product is then bought by the next purchase flow and owned from then on. */
    public static void setTestPurchase(String productId) {
        testOwned.add(productId);
    }

    public static void clearTestPurchases() {
        testOwned.clear();
    }

    public static Builder c(Context context) {
        return new Builder();
    }

    public static class Builder {
        private o listener;

        public Builder c(o listener) {
            this.listener = listener;
            return this;
        }

        public Builder b() {
            return this;
        }

        public e_2 a() {
            return new e_2(listener);
        }
    }

    public void f(g_2 stateListener) {
        // Reports code 0 at once on the calling thread; the real client binds to the store service
        // and calls back later.
        stateListener.a(new i_2(0));
    }

    public void e(q params, n listener) {
        listener.a(new i_2(0), owned());
    }

    public void d(p params, m listener) {
        List<l> details = new ArrayList<>();
        for (p.b_2 product : params.products) {
            details.add(new l(product.productId));
        }
        listener.a(new i_2(0), details);
    }

    public i_2 b(Activity activity, h_2 params) {
        String productId = params.products.get(0).details.b();
        if (testOwned.contains(productId)) {
            // Answers the purchases listener before returning, with no purchase screen; the real
            // client shows the store's flow and reports later.
            listener.a(new i_2(0), Collections.singletonList(new Purchase(productId)));
        } else {
            listener.a(new i_2(1), null);
        }
        return new i_2(0);
    }

    public void a(a params, b_2 listener) {
        listener.a(new i_2(0));
    }

    private static List<Purchase> owned() {
        List<Purchase> purchases = new ArrayList<>();
        for (String productId : testOwned) {
            purchases.add(new Purchase(productId));
        }
        return purchases;
    }
}
