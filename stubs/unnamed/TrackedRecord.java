package unnamed;

// Stand-in for Compose's Modifier.Node as a tracked record: its flag bits.
public class TrackedRecord {
    public int flags;
}
