/*
 * Protobuf lite message whose static setters store a field and set its presence bit in bitField:
 * pageNumber 1, name 2, kind 4, label 8, offset 16, length 32. The static block creates the one
 * default instance and registers it, and newBuilder and dynamicMethod both build from it.
 */
package unnamed;

public final class RequestMessage extends GeneratedMessageLite {
    private int bitField;
    private int kind;
    private int pageNumber;
    private String name;
    private String label;
    private int length;
    private int offset;

    private static final RequestMessage DEFAULT_INSTANCE;
    static {
        RequestMessage
                requestMessage = new RequestMessage();
        DEFAULT_INSTANCE = requestMessage;
        GeneratedMessageLite.registerDefaultInstance(RequestMessage.class, requestMessage);
    }

    public RequestMessage() {
        // Strings start empty, not null.
        name = "";
        label = "";
    }


    public static void setPageNumber(RequestMessage message, int v) {
        message.bitField |= 1;
        message.pageNumber = v;
    }

    public static void setName(RequestMessage message, String v) {
        // getClass() throws NullPointerException on null, so a null name fails before the message
        // changes.
        v.getClass();
        message.bitField |= 2;
        message.name = v;
    }

    public static void setLabel(RequestMessage message, String v) {
        message.bitField |= 8;
        message.label = v;
    }

    public static void setKind(RequestMessage message, RequestKind v) {
        // Only the enum's number is stored.
        message.kind = v.number;
        message.bitField |= 4;
    }

    public static void setOffset(RequestMessage message, int v) {
        message.bitField |= 16;
        message.offset = v;
    }

    public static void setLength(RequestMessage message, int v) {
        message.bitField |= 32;
        message.length = v;
    }

    public static ProtoBuilder newBuilder() {
        return (ProtoBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    // Dispatches on the requested method: initialization state, message info,
    // a new instance, a new builder or the default instance.
    @Override
    public final Object dynamicMethod(int mode) {
        // Mode is shifted down by one. Mode 1 returns byte 1, 3 the message info, 4 a new message,
        // 5 a builder and 6 the default instance. Mode 2 or any other value throws
        // NullPointerException.
        int ordinal = mode - 1;
        if (ordinal == 0) return (byte) 1;
        if (ordinal != 2) {
            if (ordinal != 3) {
                if (ordinal != 4) {
                    if (ordinal != 5) throw null;
                    return DEFAULT_INSTANCE;
                } else return new ProtoBuilder(DEFAULT_INSTANCE);
            } else return new RequestMessage();
        } else {
            Object[] objects = {"", "", "", "", RequestKindVerifier.INSTANCE, "", "", ""};
            return new RawMessageInfo(DEFAULT_INSTANCE,
                    "",
                    objects);
        }
    }
}
