/*
 * Billing client stand-in (Play billing as GooglePayProvider calls it, obfuscated names kept): see e_2.
 */
package d.a.a.a;

/** Consume params. */
public class a {
    public static a b() {
        return new a();
    }

    public a b(String purchaseToken) {
        return this;
    }

    public a a() {
        return this;
    }
}
