// Stand-in for Fresco's Consumer: the receiver of decode results; a() is its cancellation.
package unnamed;

public interface ResultSink {
    void a();
}
