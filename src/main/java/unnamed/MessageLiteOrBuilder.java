package unnamed;

/** The read side shared by a protobuf-lite message and its builder. */
public interface MessageLiteOrBuilder {
}
