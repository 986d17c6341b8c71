/*
 * Billing client stand-in (Play billing as GooglePayProvider calls it, obfuscated names kept): see e_2.
 */
package d.a.a.a;

/** Product details listener. */
public interface m {
    void a(i_2 result, java.util.List<l> details);
}
