package unnamed;

import java.io.IOException;

/** The camera refused: a PTP response code other than OK, or the negated reason of an Init Fail. */
public class PairingRejectedException extends IOException {
    public final int code;

    public PairingRejectedException(int code, String message) {
        super(message);
        this.code = code;
    }
}
