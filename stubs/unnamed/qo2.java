// Stand-in for kotlinx.coroutines' CompletedExceptionally.
package unnamed;

public class qo2 {
    public final Throwable cause;

    public qo2(Throwable cause) {
        this.cause = cause;
    }
}
