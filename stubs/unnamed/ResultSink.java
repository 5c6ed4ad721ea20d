// Stand-in for Fresco's Consumer: the receiver of decode results.
package unnamed;

public interface ResultSink {
    void onCancellation();
}
