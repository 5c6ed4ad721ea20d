// Stand-in for Compose's ComposableLambdaImpl: runs block in its own restart group; block may be replaced on recomposition.
package unnamed;

import kotlin.jvm.functions.Function2;

public final class ComposableBlock implements Function2 {
    public final int key;
    public final boolean tracked;
    public Object block;

    public ComposableBlock(int key, boolean tracked, Object block) {
        this.key = key;
        this.tracked = tracked;
        this.block = block;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        ComposerEngine engine = (ComposerEngine) composer;
        engine.startRestartGroup(key);
        Object result = ((Function2) block).invoke(composer, changed);
        engine.endRestartGroup();
        return result;
    }
}
