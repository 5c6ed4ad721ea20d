// Stand-in for React Native's com.facebook.react.uimanager.HasChildPressedStateDelay: a view that can delay its children's pressed state.
package com.facebook.react.uimanager;

public interface HasChildPressedStateDelay {
    void setHasChildPressedStateDelay(Boolean delay);
}
