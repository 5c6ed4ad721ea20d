package unnamed;

/** How a protobuf integer field is encoded. */
public enum IntEncoding {
    DEFAULT
}
