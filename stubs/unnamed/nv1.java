// Stand-in for OkHttp's DiskLruCache: w is hasJournalErrors; the object is the cache's lock.
package unnamed;

public class nv1 {
    public boolean w;
}
