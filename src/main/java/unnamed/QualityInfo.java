package unnamed;

/** The quality of a decoded progressive image: its scan number and whether it suffices. */
public final class QualityInfo {
    public int level;
    public boolean goodEnough;
    public boolean full;
}
