// Stand-in for Compose animation's value-to-vector converters; only the Float one is used.
package unnamed;

public final class Converters {
    public static final Converters FLOAT = new Converters();
}
