// Stand-in for Compose's rememberComposableLambda: one remembered block per call site, updated on later calls.
package unnamed;

public final class ComposableLambdas {
    public static ComposableBlock rememberLambda(int key, Object block, ComposerApi composer) {
        ComposerEngine engine = (ComposerEngine) composer;
        Object remembered = engine.rememberedValue();
        if (remembered == ComposerDefaults.EMPTY) {
            remembered = new ComposableBlock(key, true, block);
            engine.updateRememberedValue(remembered);
        } else {
            ((ComposableBlock) remembered).block = block;
        }
        return (ComposableBlock) remembered;
    }
}
