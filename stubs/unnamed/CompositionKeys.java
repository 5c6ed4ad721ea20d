// Stand-in for the Compose runtime class that holds the root CompositionKey.
package unnamed;

public final class CompositionKeys {
    public static final CompositionKey ROOT_KEY = new CompositionKey();
}
