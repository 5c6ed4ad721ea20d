package unnamed;

import kotlin.jvm.functions.Function1;

/** Formats a PTP parameter for the trace: 1 command parameters, 2 response parameters. */
public final class ParamFormatter implements Function1<Integer, CharSequence> {
    public final int id;

    public ParamFormatter(int id) {
        this.id = id;
    }

    @Override
    public CharSequence invoke(Integer param) {
        return String.format("0x%x", param);
    }
}
