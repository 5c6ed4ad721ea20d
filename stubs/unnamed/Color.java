// Stand-in for a boxed Compose Color; convert() converts between spaces (same space, or Oklab to sRGB clamped to 0..1).
package unnamed;

public final class Color {
    public final long value;

    public Color(long value) {
        this.value = value;
    }

    /**
     * Any source not already in the target space is read as Oklab, unlike Compose, which converts
     * between any two spaces.
     */
    public static long convert(long color, ColorSpace space) {
        if ((color & 0xFF) == space.id) {
            return color;
        }
        float l = ColorKt.component(color, 0);
        float a = ColorKt.component(color, 1);
        float b = ColorKt.component(color, 2);
        double lc = Math.pow(l + 0.3963377774 * a + 0.2158037573 * b, 3);
        double mc = Math.pow(l - 0.1055613458 * a - 0.0638541728 * b, 3);
        double sc = Math.pow(l - 0.0894841775 * a - 1.2914855480 * b, 3);
        double[] rgb = {4.0767416621 * lc - 3.3077115913 * mc + 0.2309699292 * sc,
                -1.2684380046 * lc + 2.6097574011 * mc - 0.3413193965 * sc,
                -0.0041960863 * lc - 0.7034186147 * mc + 1.7076147010 * sc};
        float[] out = new float[3];
        for (int i = 0; i < 3; i++) {
            double c = rgb[i];
            out[i] = (float) Math.min(1, Math.max(0, c <= 0.0031308 ? 12.92 * c : 1.055 * Math.pow(c, 1 / 2.4) - 0.055));
        }
        return ColorKt.Color(out[0], out[1], out[2], ColorKt.component(color, 3), space);
    }
}
