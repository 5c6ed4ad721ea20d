// Stand-in for a Compose runtime key type; SwitchSupplier reads CompositionKeys.ROOT_KEY only to initialise it.
package unnamed;

public final class CompositionKey {
}
