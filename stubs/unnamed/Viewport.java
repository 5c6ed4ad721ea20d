// Stand-in for Compose's MutableInteractionSource (passed through).
package unnamed;

public class Viewport {
}
