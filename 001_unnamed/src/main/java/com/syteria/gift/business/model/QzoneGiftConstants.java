package com.syteria.gift.business.model;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class QzoneGiftConstants {
    /**
     * Holds the Chinese text meaning "record voice".
     */
    public static final String label = "录制语音";

    public QzoneGiftConstants() {
        if (NotDoVerifyClasses.doVerify) {
            System.out.print(MobileQQ.class);
        }
    }
}
