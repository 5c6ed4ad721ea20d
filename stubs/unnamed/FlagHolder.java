// Stand-in for a library class holding an int flag; SwitchSupplier reads VALUE only to initialise it.
package unnamed;

public final class FlagHolder {
    public static final int VALUE;

    static {
        VALUE = 0;
    }
}
