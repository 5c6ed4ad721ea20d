package unnamed;

// Stand-in for Compose's ComposeUiNode.Companion.
public final class UiNodeFactory {
    public static final UiNodeFactory INSTANCE = new UiNodeFactory();
}
