// Stand-in for Fresco's ImageRequest: the request a producer context carries.
package unnamed;

public final class RequestInfo {
}
