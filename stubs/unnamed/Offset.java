// Stand-in for a boxed Compose Offset: the packed position to draw at.
package unnamed;

public final class Offset {
    public final long packedValue;

    public Offset(long packedValue) {
        this.packedValue = packedValue;
    }
}
