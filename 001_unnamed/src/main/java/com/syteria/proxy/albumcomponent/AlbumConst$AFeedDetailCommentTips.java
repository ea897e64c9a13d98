/*
 * Holds integer tip codes for feed detail comments, and TIP_C is the only negative one. The
 * constructor touches MobileQQ only when a static flag is set.
 */
package com.syteria.proxy.albumcomponent;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class AlbumConst$AFeedDetailCommentTips {
    public static final int TIP_A = 5;
    public static final int TIP_B = 1;
    public static final int TIP_C = -10000;
    public static final int TIP_D = 3;
    public static final int TIP_E = 4;

    public AlbumConst$AFeedDetailCommentTips() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }
}
