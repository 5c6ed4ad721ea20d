package unnamed;

// Stand-in for Compose's LayoutDirection (type only).
public class q84 {
}
