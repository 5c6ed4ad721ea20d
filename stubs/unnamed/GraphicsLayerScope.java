// Stand-in for Compose's GraphicsLayerScope: setAlpha sets the alpha.
package unnamed;

public class GraphicsLayerScope {
    public float alpha = 1f;

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }
}
