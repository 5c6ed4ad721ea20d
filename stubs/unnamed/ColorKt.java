// Stand-in for Compose's Color factory. Own packing: four 14-bit components (each scaled over
// its range in the space: 0..1, or -0.5..0.5 for Oklab's a and b), then the space id in the low 8 bits;
// a component outside its range is refused, as the real factory does.
package unnamed;

public final class ColorKt {
    static float min(int space, int i) {
        return space == 17 && (i == 1 || i == 2) ? -0.5f : 0f;
    }

    public static long Color(float l, float a, float b, float alpha, ColorSpace space) {
        float[] v = {l, a, b, alpha};
        long packed = 0;
        for (int i = 0; i < 4; i++) {
            float unit = v[i] - min(space.id, i);
            if (!(unit >= 0f && unit <= 1f)) {
                throw new IllegalArgumentException("component " + i + " out of range: " + v[i]);
            }
            packed = (packed << 14) | Math.round(unit * 16382f);
        }
        return (packed << 8) | space.id;
    }

    static float component(long color, int i) {
        return ((color >>> (8 + 14 * (3 - i))) & 16383) / 16382f + min((int) (color & 0xFF), i);
    }
}
