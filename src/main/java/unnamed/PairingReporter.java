package unnamed;

import java.io.File;
import java.util.Collections;
import java.util.Map;

/** Listener of a PTP/IP session: its states and, for a relay, where and which photos to store. */
public interface PairingReporter {
    void event(String name, Map<String, Object> data);

    default boolean wants(int format, String name) {
        return false;
    }

    default File getStorageDir() {
        return null;
    }

    default void store(File file, String name, int format) {
    }

    static void report(PairingReporter listener, String state) {
        listener.event(state, Collections.emptyMap());
    }
}
