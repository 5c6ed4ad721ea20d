// Stand-in for the class-init read of androidx.core.os.TraceCompat.
package unnamed;

public final class nh8 {
    public static int a;

    private nh8() {
    }
}
