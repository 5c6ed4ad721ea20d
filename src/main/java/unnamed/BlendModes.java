/*
 * Maps a blend mode's integer to its name, giving "Unknown" for anything outside the table.
 */
package unnamed;

/** Names of the blend modes. */
public final class BlendModes {
    private static final String[] NAMES = {"Clear", "Src", "Dst", "SrcOver", "DstOver", "SrcIn", "DstIn", "SrcOut", "DstOut",
            "SrcAtop", "DstAtop", "Xor", "Plus", "Modulate", "Screen", "Overlay", "Darken", "Lighten", "ColorDodge", "ColorBurn",
            "HardLight", "Softlight", "Difference", "Exclusion", "Multiply", "Hue", "Saturation", "Color", "Luminosity"};

    public static String format(int mode) {
        // Both ends are bounded: format(3) gives "SrcOver", while format(-1) or format(29) gives
        // "Unknown".
        return mode >= 0 && mode < NAMES.length ? NAMES[mode] : "Unknown";
    }
}
