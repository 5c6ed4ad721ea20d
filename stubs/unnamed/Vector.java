package unnamed;

// Stand-in for Compose's Anchor (a group position in a slot table).
public class Vector {
}
