// Stand-in for OkHttp's DiskLruCache.Editor: s is its cache; c() detaches it.
package unnamed;

public class e23 {
    public Object s;
    public boolean detached;

    public void c() {
        detached = Thread.holdsLock(s);
    }
}
