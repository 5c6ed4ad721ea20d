// Stand-in for React Native's HasChildPressedStateDelay: a view that can delay its children's pressed state.
package unnamed;

public interface ChildPressedStateHost {
    void setHasChildPressedStateDelay(Boolean delay);
}
