// Stand-in for react-native-screens' com.swmansion.rnscreens.utils.ScreenDummyLayoutHelper: only its companion.
package com.swmansion.rnscreens.utils;

import unnamed.LayoutHelperCompanion;

public class ScreenDummyLayoutHelper {
    public static final LayoutHelperCompanion Companion = new LayoutHelperCompanion();
}
