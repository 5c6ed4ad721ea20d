// Stand-in for Compose's ColorSpaces: Oklab.
package unnamed;

public final class ColorSpaces {
    public static final ColorSpace Oklab = new ColorSpace(17);
}
