package unnamed;

/** A value of RequestMessage's kind enum, by its wire number. */
public final class RequestKind {
    public final int number;

    public RequestKind(int number) {
        this.number = number;
    }
}
