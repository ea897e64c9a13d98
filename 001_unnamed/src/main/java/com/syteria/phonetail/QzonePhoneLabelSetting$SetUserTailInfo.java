package com.syteria.phonetail;

import NS_MOBILE_EXTRA.DeviceInfo;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.io.Serializable;

import mqq.app.MobileQQ;

/**
 * Serializable request holding the chosen device and its diy tag, so it can travel as an intent
 * extra.
 */
public class QzonePhoneLabelSetting$SetUserTailInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    public DeviceInfo mInfo;
    /**
     * 1 means the custom memo is applied; 0 means it is not.
     */
    public int mDiyTag;

    public QzonePhoneLabelSetting$SetUserTailInfo(DeviceInfo info, int diyTag) {
        // class verification workaround
        if (NotDoVerifyClasses.DO_VERIFY_CLASSES) {
            System.out.print(MobileQQ.class);
        }
        this.mInfo = info;
        this.mDiyTag = diyTag;
    }
}
