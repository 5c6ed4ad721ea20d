// Stand-in for Compose's Anchor (a group position in a slot table).
package unnamed;

public class Vector {
}
