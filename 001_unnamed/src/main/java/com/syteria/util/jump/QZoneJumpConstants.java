/*
 * Declares shared constants only, with no methods or state: an app id, package names, an update
 * URL, numbered types 0 to 6 and lowercase source strings.
 */
package com.syteria.util.jump;

public class QZoneJumpConstants {
    public static final int QZONE_APP_ID = 22174;

    public static final String QZONE_PACKAGE = "com.syteria";
    /**
     * Type numbers run from 0 to 6 with no gaps or repeats, so a new type that must not clash with
     * these takes 7.
     */
    public static final int ZEBRA_TYPE = 0;
    public static final String ZEBRA_PACKAGE = "com.tencent.zebra";
    public static final int FLASH_TYPE = 1;
    public static final String FLASH_PACKAGE = "com.adobe.flashplayer";
    public static final int UPDATE_TYPE = 2;
    public static final String UPDATE_URL = "http://m.syteria.com/client/fwd?bid=update";
    public static final int QQ_TYPE = 3;
    public static final String QQ_SOURCE = "qq";
    public static final int COVER_TYPE = 4;
    public static final String COVER_SOURCE = "cover";
    public static final int THEME_TYPE = 5;
    public static final String THEME_SOURCE = "theme";
    public static final int OPERATION_TYPE = 6;
    public static final String OPERATION_SOURCE = "operation";
    /**
     * From here on, source strings have no type number next to them.
     */
    public static final String AD_BANNER_SOURCE = "adbanner";
    public static final String FUNNY_MOOD_SOURCE = "funnymood";
    public static final String VISITOR_TAB_SOURCE = "visitortab";
    public static final String GAME_CENTER_SOURCE = "gamecenter";

}
