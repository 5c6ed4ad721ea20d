// Stand-in for Compose's NodeCoordinator.Companion (type only).
package unnamed;

public final class NodeCoordinatorCompanion {
}
