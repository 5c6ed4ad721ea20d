package unnamed;

/** A field of an encoded record, as FieldWriter takes it. */
public final class FieldDescriptor {
}
