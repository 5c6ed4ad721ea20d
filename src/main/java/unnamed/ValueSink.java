package unnamed;

import java.io.IOException;

/** The context a ValueEncoder writes a single value to. */
public interface ValueSink {
    ValueSink writeString(String value) throws IOException;

    ValueSink writeBoolean(boolean value) throws IOException;
}
