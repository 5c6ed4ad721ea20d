/*
 * Base class for tasks applied to a FrameMessenger, tracking lastFrameId, initially -1.
 */
package unnamed;

public abstract class FrameTask {
    public long lastFrameId = -1;

    public abstract void apply(FrameMessenger messenger);

    public FrameTask() {
    }
}
