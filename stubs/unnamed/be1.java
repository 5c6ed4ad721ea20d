// Stand-in for a coroutine owner: its job (v) and a lazily made closeable resource (x).
package unnamed;

import kotlin.Lazy;

public class be1 {
    public CompletionSink v;
    public Lazy x;
}
