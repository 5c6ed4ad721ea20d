package unnamed;

/** Configuration handed to NodeAdapter (no members). */
public final class AdapterConfig {
}
