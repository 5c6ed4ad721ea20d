/*
 * Adapts a PTP/IP relay session to the CameraSession interface so probe code can run single
 * operations over Wi-Fi. runDataOperation logs the request, either sends dataOut or gathers the
 * incoming data, and wraps the outcome in an OperationResult. close passes shutdown on to the
 * relay.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import kotlin.Unit;
import kotlin.collections.ArraysKt;

/** A probe session over a connected PTP/IP relay; the relay's socket timeouts apply. */
public final class WifiProbe implements CameraSession {
    public final CameraPtpSession relay;
    public final TraceLog trace;

    public WifiProbe(CameraPtpSession relay, TraceLog trace) {
        this.relay = relay;
        this.trace = trace;
    }

    @Override
    public OperationResult runDataOperation(int opCode, int[] params, byte[] dataOut, int timeoutMs, int logBytes) {
        // Logs the opcode as four hex digits and every parameter joined by commas; a limit of -1
        // means joinToString never truncates the list.
        trace.log(String.format("\u2192 0x%04x params=%s", opCode, ArraysKt.joinToString(params, ",", "", "", -1, "...", new ParamFormatter(1))));
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        OperationResult result;
        try {
            // Without dataOut, transact streams each received chunk into the buffer. With dataOut,
            // the bytes go out through sendObject and the buffer stays empty.
            int[] respParams = dataOut == null
                    ? relay.transact(opCode, params, (chunk, n) -> {
                        data.write(chunk, 0, n);
                        return Unit.INSTANCE;
                    })
                    : relay.sendObject(opCode, params, dataOut);
            // A completed operation is reported as 0x2001 along with the relay's response
            // parameters and any data that arrived.
            result = new OperationResult(0x2001, respParams, data.toByteArray());
        } catch (PairingRejectedException e) {
            // A refused operation becomes a normal result carrying its response code, and it keeps
            // whatever data was already buffered.
            result = new OperationResult(e.code, new int[0], data.toByteArray());
        } catch (IOException e) {
            NoSuchElements.propagate(e);
            return null;
        }
        trace.log(String.format("\u2190 0x%04x", result.code));
        return result;
    }

    @Override
    public void close() {
        relay.close();
    }
}
