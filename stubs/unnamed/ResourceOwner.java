// Stand-in for a coroutine owner: its job and a lazily made closeable resource.
package unnamed;

import kotlin.Lazy;

public class ResourceOwner {
    public JobSupport job;
    public Lazy resource;
}
