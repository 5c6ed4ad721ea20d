package unnamed;

// Stand-in for Compose's Composer.Companion: EMPTY is the value of a slot never written.
public final class ComposerDefaults {
    public static final ComposeSentinels EMPTY = new ComposeSentinels();
}
