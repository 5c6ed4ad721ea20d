// Stand-in for React Native's com.facebook.react.bridge.ReadableMap: a JS object handed to native code.
package com.facebook.react.bridge;

public interface ReadableMap {
}
