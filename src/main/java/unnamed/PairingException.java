package unnamed;

/** The PTP/IP session ended and should be reconnected (event channel gone, or pairing done). */
public class PairingException extends Exception {
    public PairingException() {
    }
}
