// Stand-in for Compose's LayoutDirection (type only).
package unnamed;

public class LayoutDirection {
}
