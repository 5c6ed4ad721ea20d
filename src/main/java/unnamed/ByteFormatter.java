package unnamed;

import kotlin.jvm.functions.Function1;

/** Formats one byte for joinToString: 8 as two hex digits, 9 as an unsigned decimal. */
public final class ByteFormatter implements Function1<Byte, CharSequence> {
    public final int id;

    public ByteFormatter(int id) {
        this.id = id;
    }

    @Override
    public CharSequence invoke(Byte b) {
        switch (id) {
            case 8:
                return String.format("%02x", b & 0xff);
            default:
                return String.valueOf(b & 0xff);
        }
    }
}
