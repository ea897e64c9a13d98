/*
 * Holds gift constants: a text label here and an integer type code in the nested GiftType class.
 */
package com.syteria.gift.business.model;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class QzoneGiftConstants {
    public static final String label = "录制语音";

    public QzoneGiftConstants() {
        // When this static flag is set, printing the class literal makes the runtime load MobileQQ
        // and writes its class name to standard output.
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            System.out.print(MobileQQ.class);
        }
    }

public static class GiftType {

    public static final int typeCode = 1;

    public GiftType() {
        // Same guarded MobileQQ reference as the outer constructor.
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            System.out.print(MobileQQ.class);
        }
    }
}
}
