// Stand-in for Expo's expo.modules.kotlin.modules.Module: a native module that the Expo host loads.
// The host attaches an AppContext and an event sink, then takes definition().
package expo.modules.kotlin.modules;

import expo.modules.kotlin.AppContext;
import java.util.Map;
import java.util.function.BiConsumer;

public abstract class Module {
    private AppContext appContext;
    private BiConsumer<String, Map<String, Object>> eventSink = (name, body) -> { };

    public abstract Object definition();

    public AppContext getAppContext() {
        if (appContext == null) throw new IllegalStateException("the module has no app context");
        return appContext;
    }

    /** The host's part: attach the app context. */
    public void setAppContext(AppContext appContext) {
        this.appContext = appContext;
    }

    /** The host's part: where sendEvent's events go. */
    public void setEventSink(BiConsumer<String, Map<String, Object>> eventSink) {
        this.eventSink = eventSink;
    }

    @SuppressWarnings("unchecked")
    public void sendEvent(String name, Map<String, ?> body) {
        eventSink.accept(name, (Map<String, Object>) body);
    }
}
