// Stand-in for the class-init read of androidx.core.os.TraceCompat.
package unnamed;

public final class TraceCompat {
    public static int classInit;

    private TraceCompat() {
    }
}
