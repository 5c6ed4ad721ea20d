// Stand-in for react-native-worklets' com.swmansion.worklets.networking.Networking: its cookie handler, built on demand.
package com.swmansion.worklets.networking;

import java.net.CookieManager;

public class Networking {
    public static Object createCookieHandler() {
        return new CookieManager();
    }
}
