// Stand-in for the host messenger app's React bundle framework: the native bridge client factory.
package com.tencent.bitapp.pre.binder.client;

/**
 * Chooses whether the native bridge runs in its own library (stand-alone) or inside the host's
 * libraries; the choice is kept for the bridge to read.
 */
public class Java2jniClientFactory {
    private static volatile boolean soStandAlone = true;

    public static void setSoStandAlone(boolean standAlone) {
        soStandAlone = standAlone;
    }

    public static boolean isSoStandAlone() {
        return soStandAlone;
    }
}
