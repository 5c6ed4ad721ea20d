// Stand-in for Compose's GraphicsLayerScope: b sets the alpha.
package unnamed;

public class iu6 {
    public float alpha = 1f;

    public void b(float alpha) {
        this.alpha = alpha;
    }
}
