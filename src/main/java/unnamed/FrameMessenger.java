package unnamed;

/** The messenger a FrameTask is applied to. */
public interface FrameMessenger {
}
