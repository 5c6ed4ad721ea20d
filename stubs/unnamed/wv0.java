// Stand-in for Compose's ColorSpaces: x is Oklab, srgb the default space.
package unnamed;

public final class wv0 {
    public static final uv0 srgb = new uv0(0, "sRGB");
    public static final uv0 x = new uv0(17, "Oklab");
}
