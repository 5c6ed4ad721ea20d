// Stand-in for Compose's stringResource: reads the string from the composer's Context.
package unnamed;

public final class StringResources {
    public static String get(ComposerApi composer, int resId) {
        return ((ComposerEngine) composer).context.getString(resId);
    }
}
