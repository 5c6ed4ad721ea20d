package unnamed;

// Stand-in for Compose's MutableInteractionSource (passed through).
public class Viewport {
}
