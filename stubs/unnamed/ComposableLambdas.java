// Stand-in for Compose's rememberComposableLambda: one remembered block per call site, updated on later calls.
package unnamed;

public final class ComposableLambdas {
    public static ComposableLambdaImpl rememberLambda(int key, Object block, Composer composer) {
        ComposerImpl engine = (ComposerImpl) composer;
        Object remembered = engine.rememberedValue();
        if (remembered == ComposerDefaults.EMPTY) {
            remembered = new ComposableLambdaImpl(key, true, block);
            engine.updateRememberedValue(remembered);
        } else {
            ((ComposableLambdaImpl) remembered).block = block;
        }
        return (ComposableLambdaImpl) remembered;
    }
}
