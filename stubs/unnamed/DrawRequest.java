// Stand-in for a boxed Compose Offset: the packed position to draw at.
package unnamed;

public final class DrawRequest {
    public final long target;

    public DrawRequest(long target) {
        this.target = target;
    }
}
