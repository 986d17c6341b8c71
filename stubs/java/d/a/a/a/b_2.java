/*
 * Billing client stand-in (Play billing as GooglePayProvider calls it, obfuscated names kept): see e_2.
 */
package d.a.a.a;

/** Consume listener. */
public interface b_2 {
    void a(i_2 result);
}
