// Stand-in for Compose's Composer interface: the type composables receive; every call goes through ComposerImpl.
package unnamed;

public interface Composer {
}
