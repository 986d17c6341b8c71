/*
 * Billing client stand-in (Play billing as GooglePayProvider calls it, obfuscated names kept): see e_2.
 */
package d.a.a.a;

public class i_2 {
    private final int code;

    public i_2(int code) {
        this.code = code;
    }

    /** Response code: 0 ok, 1 user cancelled. */
    public int b() {
        return code;
    }
}
