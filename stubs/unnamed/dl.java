// Stand-in for Compose's AnimationVector4D: a = alpha, b = L, c = a*, d = b*.
package unnamed;

public class dl {
    public float a;
    public float b;
    public float c;
    public float d;

    public dl(float a, float b, float c, float d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
