package unnamed;

/** A point pattern: c copies of b, e of d and g of f. */
public final class at {
    public final float b;
    public final int c;
    public final float d;
    public final int e;
    public final float f;
    public final int g;

    public at(float b, int c, float d, int e, float f, int g) {
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }
}
