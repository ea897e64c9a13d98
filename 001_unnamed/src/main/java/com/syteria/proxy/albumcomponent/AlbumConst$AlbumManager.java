/*
 * Holds integer constants for album management. The constructor references MobileQQ only when a
 * static flag is set.
 */
package com.syteria.proxy.albumcomponent;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class AlbumConst$AlbumManager {

    public static final int ALBUM_MGR_A = 1;
    public static final int ALBUM_MGR_B = 9;
    public static final int ALBUM_MGR_C = 8;

    public static final int ALBUM_MGR_D = 10;

    /**
     * ALBUM_MGR_E repeats ALBUM_MGR_A (1), and ALBUM_MGR_H repeats ALBUM_MGR_D (10), so code
     * comparing these values cannot distinguish either pair.
     */
    public static final int ALBUM_MGR_E = 1;

    public static final int ALBUM_MGR_F = 6;
    public static final int ALBUM_MGR_G = 5;

    public static final int ALBUM_MGR_H = 10;

    public static final int ALBUM_MGR_I = 21;

    public static final int ALBUM_MGR_J = 101;

    public AlbumConst$AlbumManager() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

}
