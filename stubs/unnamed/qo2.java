package unnamed;

// Stand-in for kotlinx.coroutines' CompletedExceptionally.
public class qo2 {
    public final Throwable cause;

    public qo2(Throwable cause) {
        this.cause = cause;
    }
}
