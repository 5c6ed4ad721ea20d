// Stand-in for Compose's Updater: applies a node setter when inserting or when the value changed.
package unnamed;

import java.util.Objects;

import kotlin.jvm.functions.Function2;

public final class NodeUpdater {
    public static void set(ComposerApi composer, Object value, Function2 setter) {
        ComposerEngine engine = (ComposerEngine) composer;
        Object old = engine.rememberedValue();
        if (engine.inserting || !Objects.equals(old, value)) {
            engine.updateRememberedValue(value);
            setter.invoke(engine.node, value);
        }
    }

    public static void commitNode(ComposerApi composer) {
    }
}
