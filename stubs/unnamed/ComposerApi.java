package unnamed;

// Stand-in for Compose's Composer interface: the type composables receive; every call goes through ComposerEngine.
public interface ComposerApi {
}
