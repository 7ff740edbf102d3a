/*
 * Supplies a constant library version string; the private constructor blocks instantiation.
 */
package okhttp3.a;

public final class d_2 {
    private d_2() {
    }

    /**
     * Returns the version string: okhttp/3.5.0
     */
    public static String a() {
        return "okhttp/3.5.0";
    }
}
