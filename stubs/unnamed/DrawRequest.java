// Stand-in for a boxed Compose Offset: the packed position to draw at.
package unnamed;

public final class DrawRequest {
    public final long packedValue;

    public DrawRequest(long packedValue) {
        this.packedValue = packedValue;
    }
}
