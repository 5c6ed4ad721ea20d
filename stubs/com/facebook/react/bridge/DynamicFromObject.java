// Stand-in for React Native's com.facebook.react.bridge.DynamicFromObject: a Dynamic over a plain value (null allowed).
package com.facebook.react.bridge;

public class DynamicFromObject implements Dynamic {
    private final Object value;

    public DynamicFromObject(Object value) {
        this.value = value;
    }
}
