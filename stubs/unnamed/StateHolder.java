// Stand-in for a Compose holder of a State.
package unnamed;

public class StateHolder {
    public ReadableState state;
}
