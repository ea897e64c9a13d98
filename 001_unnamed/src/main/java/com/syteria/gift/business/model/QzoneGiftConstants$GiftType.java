package com.syteria.gift.business.model;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class QzoneGiftConstants$GiftType {

    /**
     * Equals 1, the value SendGift.giftType starts with.
     */
    public static final int typeCode = 1;

    public QzoneGiftConstants$GiftType() {
        if (NotDoVerifyClasses.doVerify) {
            System.out.print(MobileQQ.class);
        }
    }
}
