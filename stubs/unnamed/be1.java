package unnamed;

import kotlin.Lazy;

// Stand-in for a coroutine owner: its job (v) and a lazily made closeable resource (x).
public class be1 {
    public CompletionSink v;
    public Lazy x;
}
