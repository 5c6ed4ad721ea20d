// Stand-in for Compose's stringResource: reads the string from the composer's Context.
package unnamed;

public final class StringResources {
    public static String get(Composer composer, int resId) {
        return ((ComposerImpl) composer).context.getString(resId);
    }
}
