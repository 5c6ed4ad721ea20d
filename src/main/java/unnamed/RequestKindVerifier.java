package unnamed;

/** Checks the wire numbers of RequestKind in RequestMessage's message info. */
public final class RequestKindVerifier {
    public static final RequestKindVerifier INSTANCE = new RequestKindVerifier();

    private RequestKindVerifier() {
    }
}
