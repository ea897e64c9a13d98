package com.tencent.mobileqq.qzoneplayer.report;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class VideoPlayIdGenerator {

    private static int sequence;

    public VideoPlayIdGenerator() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    // Seconds since the epoch in the high 32 bits, a running counter in the low bits.
    public static long generate() {
        long playId = System.currentTimeMillis() / 1000L << 32 | sequence;
        sequence++;
        return playId;
    }
}
