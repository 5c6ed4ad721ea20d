package unnamed;

/** Watches connectivity: start listening, stop listening, release. */
public interface a21 {
    void register();

    void unregister();

    void onDestroy();
}
