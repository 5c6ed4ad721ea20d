// Stand-in for Compose's ColorSpaces: x is Oklab.
package unnamed;

public final class wv0 {
    public static final uv0 x = new uv0(17);
}
