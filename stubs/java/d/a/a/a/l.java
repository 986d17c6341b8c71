/*
 * Billing client stand-in (Play billing as GooglePayProvider calls it, obfuscated names kept): see e_2.
 */
package d.a.a.a;

/** Product details: b() product id, a() its one-time offer. */
public class l {
    private final String productId;

    l(String productId) {
        this.productId = productId;
    }

    public String b() {
        return productId;
    }

    public Offer a() {
        return new Offer();
    }

    public static class Offer {
        /** Formatted price: the stand-in has none, so the configured price stays. */
        public String a() {
            return null;
        }
    }
}
