// Stand-in for Compose's Composer interface: the type composables receive; every call goes through ComposerEngine.
package unnamed;

public interface ComposerApi {
}
