/*
 * Billing stand-in's purchase (see d.a.a.a.e_2): only a test's own setTestPurchase creates one.
 */
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public class Purchase {
    private final String productId;

    public Purchase(String productId) {
        this.productId = productId;
    }

    /** Products of the purchase. */
    public List<String> b() {
        return Collections.singletonList(productId);
    }

    /** Purchase state: 1 purchased. */
    public int c() {
        return 1;
    }

    /** Purchase token. */
    public String d() {
        // Token equals the product id here; Play Billing issues a separate opaque token.
        return productId;
    }

    /** Acknowledged. */
    public boolean f() {
        return false;
    }
}
