package unnamed;

import java.io.IOException;

/** Encodes one value into the given context. */
public interface ValueEncoder {
    void encode(Object value, Object context) throws IOException;
}
