// Stand-in for the tail of Compose's Layout: runs the content, then ends the node.
package unnamed;

public final class NodeContent {
    public static void runContent(int changed, ComposableBlock content, ComposerApi composer, boolean endNode) {
        content.invoke(composer, changed);
        if (endNode) {
            ((ComposerEngine) composer).endNode();
        }
    }
}
