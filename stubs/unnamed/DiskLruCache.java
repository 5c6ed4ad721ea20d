// Stand-in for OkHttp's DiskLruCache: the object is the cache's lock.
package unnamed;

public class DiskLruCache {
    public boolean hasJournalErrors;
}
