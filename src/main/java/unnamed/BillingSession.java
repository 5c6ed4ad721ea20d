package unnamed;

/** A billing client session. It holds no purchase: nothing here ever reports one. */
public final class BillingSession {
}
