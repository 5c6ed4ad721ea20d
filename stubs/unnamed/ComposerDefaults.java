// Stand-in for Compose's Composer.Companion: EMPTY is the value of a slot never written.
package unnamed;

public final class ComposerDefaults {
    public static final ComposeSentinels EMPTY = new ComposeSentinels();
}
