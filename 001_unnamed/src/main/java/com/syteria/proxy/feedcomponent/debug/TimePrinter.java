/*
 * Logs elapsed milliseconds under the FeedTimeCost tag, measured from a first mark to later
 * checkpoints, with all calls sharing one static start time; isTargetType is a separate check on
 * two ints.
 */
package com.syteria.proxy.feedcomponent.debug;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.QZLog;

import mqq.app.MobileQQ;

public class TimePrinter {
    /**
     * 0 means no timing run is active; the first mark sets it and finish resets it.
     */
    private static long startTime = 0;

    public static final String logTag = "FeedTimeCost";


    public TimePrinter(){
        if(NotDoVerifyClasses.sForceLoadMobileQQ){
            MobileQQ.class.getName();
        }
    }

    public static void mark(String tag){
        if (startTime > 0) {
            // Example: a mark at clock 1000 and another at 1250 logs the second tag with 250ms.
            printElapsed(true, tag);
        } else {
            startTime = System.currentTimeMillis();
            QZLog.log(logTag, 1, tag);
        }
    }

    public static void finish(boolean log, String tag) {
        printElapsed(log, tag);
        startTime = 0;
    }

    public static void printElapsed(boolean log, String tag) {
        if (log) {
            QZLog.log(logTag, 1, tag + " " + (System.currentTimeMillis() - startTime) + "ms");
        }
    }

    public static boolean isTargetType(int feedConstantType, int adFlag) {
        if (feedConstantType == 0 && adFlag == 3) {
            return true;
        }
        return false;
    }
}
