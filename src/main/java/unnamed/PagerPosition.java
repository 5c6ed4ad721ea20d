package unnamed;

/** A position in 1..count, told to its listener when it changes. */
public final class PagerPosition {
    public int current;
    public int count;
    public boolean enabled;
    public PositionListener listener;

    public PositionListener listener() {
        return listener;
    }
}
