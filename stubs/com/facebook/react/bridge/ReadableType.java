// Stand-in for React Native's com.facebook.react.bridge.ReadableType: the JS value types, in React Native's order.
package com.facebook.react.bridge;

public enum ReadableType {
    Null, Boolean, Number, String, Map, Array
}
