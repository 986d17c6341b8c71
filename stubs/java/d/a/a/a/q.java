/*
 * Billing client stand-in (Play billing as GooglePayProvider calls it, obfuscated names kept): see e_2.
 */
package d.a.a.a;

/** Purchases query params: q.a().b(type).a(). */
public class q {
    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        public Builder b(String productType) {
            // Type is dropped here; the real query returns only that type.
            return this;
        }

        public q a() {
            return new q();
        }
    }
}
