// Stand-in for Compose's Modifier.Node as a tracked record: its flag bits.
package unnamed;

public class TrackedRecord {
    public int flags;
}
