// Stand-in for OkHttp's DiskLruCache.Editor: cache is its cache; detach() detaches it.
package unnamed;

public class Editor {
    public Object cache;
    public boolean detached;

    public void detach() {
        detached = Thread.holdsLock(cache);
    }
}
