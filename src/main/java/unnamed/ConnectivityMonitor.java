package unnamed;

/** Watches connectivity: start listening, stop listening, release. */
public interface ConnectivityMonitor {
    void register();

    void unregister();

    void onDestroy();
}
