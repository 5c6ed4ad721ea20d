// Stand-in for OkHttp's Util: a is the empty byte array.
package unnamed;

public final class mt8 {
    public static final byte[] a = new byte[0];
}
