package unnamed;

/** A probe failure that reaches JS as {ok:false, error:code, message}. */
public class CameraException extends RuntimeException {
    public final String code;

    public CameraException(String code, String message) {
        super(message);
        this.code = code;
    }
}
