package unnamed;

/** A widget that only helps the layout (guideline, barrier); it gets no offset from the parent. */
public class HelperWidget extends ConstraintWidget {
}
