// Stand-in for OkHttp's Util: the empty byte array.
package unnamed;

public final class Util {
    public static final byte[] EMPTY_BYTE_ARRAY = new byte[0];
}
