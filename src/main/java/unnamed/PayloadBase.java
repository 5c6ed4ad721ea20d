package unnamed;

/** A payload that keeps a fixed-size prefix of its bytes. */
public abstract class PayloadBase {
    public final byte[] prefix;

    protected PayloadBase(byte[] prefix) {
        this.prefix = prefix;
    }

    public abstract byte[] toBytes();
}
