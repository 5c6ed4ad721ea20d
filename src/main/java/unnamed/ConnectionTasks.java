package unnamed;

import java.util.Collections;
import java.util.Map;

import kotlin.jvm.functions.Function1;

/** The probe jobs that take only a spec: setupProbe, canonReadWftSets and nikonReadProfiles. */
public final class ConnectionTasks {
    private ConnectionTasks() {
    }

    /** Only checks that the camera can be opened. */
    public static final Function1<NikonProbe, Map<String, Object>> STATUS_TASK = probe -> Collections.emptyMap();
    public static final Function1<NikonProbe, Map<String, Object>> SETTINGS_TASK = probe -> probe.readCanonWftSets();
    public static final Function1<NikonProbe, Map<String, Object>> RESET_TASK = probe -> probe.readNikonProfiles();
}
