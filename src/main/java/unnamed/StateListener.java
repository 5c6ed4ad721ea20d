package unnamed;

/** Told when the network becomes connected (true) or is lost (false). */
public interface StateListener {
    void onStateChanged(boolean state);
}
