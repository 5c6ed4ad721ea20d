// Stand-in for the coroutine library's marker object, the type of ScopeUtils.MARKER; read only to initialise it.
package unnamed;

public final class ScopeMarker {
}
