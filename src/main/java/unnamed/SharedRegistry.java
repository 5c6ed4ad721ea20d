package unnamed;

/** A registry object, one per SwitchSupplier(22) call. */
public final class SharedRegistry {
}
