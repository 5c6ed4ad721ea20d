package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Collects a point sequence, marking the endpoints. */
public final class o54 {
    public final List values = new ArrayList();
    public final List endpoints = new ArrayList();

    public void a(boolean endpoint, float value) {
        endpoints.add(endpoint);
        values.add(value);
    }
}
