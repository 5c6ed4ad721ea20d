// Stand-in for React Native's com.facebook.react.bridge.ModuleSpec: a lazily built native module or view manager.
// React Native's provider type is javax.inject.Provider; the JDK's Supplier has the same get().
package com.facebook.react.bridge;

import java.util.function.Supplier;

public class ModuleSpec {
    public static final Companion Companion = new Companion();

    private final Supplier<?> provider;

    public ModuleSpec(Supplier<?> provider) {
        this.provider = provider;
    }

    public Supplier<?> getProvider() {
        return provider;
    }

    public static final class Companion {
        public ModuleSpec viewManagerSpec(Supplier<?> provider) {
            return new ModuleSpec(provider);
        }
    }
}
