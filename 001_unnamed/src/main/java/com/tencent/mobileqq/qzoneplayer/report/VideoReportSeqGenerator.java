/*
 * Counts in a static int: next() increments before returning, so successive calls give 1, 2, 3,
 * wrapping negative after Integer.MAX_VALUE.
 */
package com.tencent.mobileqq.qzoneplayer.report;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class VideoReportSeqGenerator {

    private static int sequence;

    public VideoReportSeqGenerator() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public static int next() {
        return ++sequence;
    }

}
