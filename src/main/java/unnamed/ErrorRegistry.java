package unnamed;

/** The companion of the IAP error family. */
public final class ErrorRegistry {
}
