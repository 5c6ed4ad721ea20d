/*
 * Wraps a float measurement with value-based equality, hashing, ordering and a text form.
 * compareTo and toString hand their work to the static helpers compareFloats and toDpString, while
 * equals uses Float.compare directly.
 */
package unnamed;

public final class Dp implements Comparable {
    public final float value;

    public Dp(float value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Dp)) {
            return false;
        }
        if (Float.compare(this.value, ((Dp) obj).value) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return toDpString(this.value);
    }

    @Override
    public final int compareTo(Object other) {
        return compareFloats(this.value, ((Dp) other).value);
    }

    /**
     * When either operand is NaN this returns 0, so a NaN value orders equal to everything even
     * though equals tells NaN from numbers. Otherwise Float.compare ordering holds, which puts
     * -0.0 below 0.0.
     */
    public static int compareFloats(float a, float b) {
        if (Float.isNaN(a) || Float.isNaN(b)) {
            return 0;
        }
        return Float.compare(a, b);
    }

    public static final boolean isEqualFloat(float a, float b) {
        if (Float.compare(a, b) == 0) {
            return true;
        }
        return false;
    }

    /**
     * NaN prints as Dp.Unspecified. 16f prints as 16.0.dp, because float concatenation keeps the
     * fractional part.
     */
    public static String toDpString(float value) {
        if (Float.isNaN(value)) {
            return "Dp.Unspecified";
        }
        return value + ".dp";
    }
}
