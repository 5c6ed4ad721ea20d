/*
 * Two separate tests on a TrackedRecord: whether it is accepted and whether it is visible.
 */
package unnamed;

/** Selects tracked records. */
public interface RecordFilter {
    boolean accepts(TrackedRecord record);

    boolean isVisible(TrackedRecord record);
}
