// Stand-in for the host messenger app's React bundle framework: screen life-cycle relay.
package com.tencent.bitapp;

import com.tencent.bitapp.manager.BitAppInstanceManager;

/** Tells the shared React instance when a React screen goes to the background and comes back. */
public class BitAppAbilityUtils {
    private static volatile boolean foreground;

    public static void onPause() {
        foreground = false;
        BitAppInstanceManager.getInstance().onPause();
    }

    public static void onResume() {
        foreground = true;
    }

    public static boolean isForeground() {
        return foreground;
    }
}
