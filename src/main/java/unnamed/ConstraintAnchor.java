package unnamed;

/** One side of a widget (type: 2 left, 3 top, 4 right, 5 bottom, 6 baseline, 7 center) and its link. */
public class ConstraintAnchor {
    public final ConstraintWidget owner;
    public final int type;
    public ConstraintAnchor target;
    public int margin;

    public ConstraintAnchor(ConstraintWidget owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    public int getMargin() {
        return margin;
    }
}
