package unnamed;

// Stand-in for Compose's NodeCoordinator.Companion (type only).
public final class CoordinatorCompanion {
}
