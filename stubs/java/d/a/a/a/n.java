/*
 * Billing client stand-in (Play billing as GooglePayProvider calls it, obfuscated names kept): see e_2.
 */
package d.a.a.a;

/** Purchases query listener. */
public interface n {
    void a(i_2 result, java.util.List<com.android.billingclient.api.Purchase> purchases);
}
