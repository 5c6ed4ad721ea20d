package unnamed;

/** A PTP session with a camera, over USB or PTP/IP. */
public interface CameraSession {
    int DEFAULT_TIMEOUT_MS = 5000;
    int DEFAULT_LOG_BYTES = 64;

    OperationResult runDataOperation(int opCode, int[] params, byte[] dataOut, int timeoutMs, int logBytes);

    void close();

    /** runDataOperation(opCode, params) with the defaults of the rest (mask 28: dataOut, timeoutMs, logBytes). */
    static OperationResult runOperation(CameraSession session, int opCode, int[] params, int unused, int defaultsMask) {
        return session.runDataOperation(opCode, params, null, DEFAULT_TIMEOUT_MS, DEFAULT_LOG_BYTES);
    }
}
