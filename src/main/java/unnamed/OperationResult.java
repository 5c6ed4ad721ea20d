package unnamed;

/** A PTP operation's response code, response parameters and data phase. */
public final class OperationResult {
    public final int code;
    public final int[] params;
    public final byte[] data;

    public OperationResult(int code, int[] params, byte[] data) {
        this.code = code;
        this.params = params;
        this.data = data;
    }

    public boolean isOk() {
        return code == 0x2001;
    }
}
