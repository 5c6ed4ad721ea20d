// Stand-in for React Native's com.facebook.react.uimanager.annotations.ReactPropGroup: marks a view manager's setter for a
// group of props, told apart by index.
package com.facebook.react.uimanager.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ReactPropGroup {
}
