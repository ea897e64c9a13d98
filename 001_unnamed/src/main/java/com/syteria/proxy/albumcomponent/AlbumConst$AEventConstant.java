/*
 * Holds string tags and integer event ids for album, video and write-operation events as
 * compile-time constants. The constructor touches MobileQQ only when a static flag is set.
 */
package com.syteria.proxy.albumcomponent;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class AlbumConst$AEventConstant {

    public static final String ALBUM_TAG = "QzoneAlbum";
    public static final String VIDEO_TAG = "QzoneVideo";
    public static final String WRITE_OPERATION_TAG = "WriteOperation";

    public static final int EVENT_ID_A = 2;
    public static final int EVENT_ID_B = 8;
    public static final int EVENT_ID_C = 4;
    public static final int EVENT_ID_D = 5;

    /**
     * EVENT_ID_E equals EVENT_ID_B (both 8), and EVENT_ID_I equals EVENT_ID_A (both 2), so a value
     * alone cannot tell these ids apart.
     */
    public static final int EVENT_ID_E = 8;
    public static final int EVENT_ID_F = 18;
    public static final int EVENT_ID_G = 11;
    public static final int EVENT_ID_H = 34;

    public static final int EVENT_ID_I = 2;

    public AlbumConst$AEventConstant() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

}
