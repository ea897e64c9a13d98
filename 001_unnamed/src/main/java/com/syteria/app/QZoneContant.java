/*
 * Holds shared values for the photo album and feed screens: final numeric codes and string keys,
 * request codes counted up from one base, a few mutable size fields, and a lookup of the logged-in
 * account's uin. Final primitive and String constants are inlined into the classes that use them,
 * so those classes must be recompiled when one changes. The non-final statics are shared by the
 * whole process and can be reassigned by any caller.
 */
package com.syteria.app;

import com.syteria.common.account.LoginData;

public class QZoneContant {

    public static final int invalidValue = -1;

    public static final int defaultCodeA = 293;

    public static final float thumbRatio = 32.5f;
    public static final float thumbRatioSmall = 1.5f;

    /**
     * Not final, so these sizes can be overwritten at runtime; every later reader sees the new
     * value, and nothing here synchronizes the writes.
     */
    public static int thumbWidth = 200;
    public static int thumbHeight = 150;

    public static int screenWidthLarge = 480;
    public static int screenHeightLarge = 800;

    public static int screenWidthMid = 360;
    public static int screenHeightMid = 270;

    public static int screenWidthSmall = 200;
    public static int screenHeightSmall = 150;

    public static final String uinKey = "uin";
    public static final String albumNumKey = "QZ_ALBUM_NUM";
    public static final String albumBusiParamKey = "QZ_ALBUM_BUSI_PARAM";
    public static final String selfUinKey = "selfUin";
    public static final String selfSidKey = "selfSid";
    public static final String classNameSyncKey = "ClassNameSync";
    public static final String autoKey = "auto";
    public static final String alwaysBigKey = "always_big";
    public static final String alwaysSmallKey = "always_small";
    public static final String noPhotoKey = "no_photo";

    public static final int versionCode201202 = 201202;
    public static final int versionCode201208 = 201208;

    public static final String photoSizeAdviseNeverShowKey = "photo_size_advise_never_show_again";
    public static final String photoSizePreferenceKey = "photo_size_preference";

    /**
     * Starts at 0 as an unassigned static int and keeps whatever value was last stored.
     */
    public static int photoSizeState;

    public static final int jpegQuality = 80;

    public static final String mobileQqServiceKey = "mobileqq.service";

    public static final int gridColumns = 16;

    /**
     * Each request code below is this base plus a fixed offset: Input 6001, Output 6002, EditType
     * 6003, Share 6004, Reship 6005, ShowAlbum 6006. Changing the base moves all six together, but
     * they must stay distinct from other request codes in use.
     */
    public static final int requestCodeBase = 6000;

    public static final String inputMaxSuffix = "_input_max";

    public static final int requestCodeInput = requestCodeBase + 1;

    public static final String inputImagesSuffix = "_input_images";

    public static final int requestCodeOutput = requestCodeBase + 2;

    public static final String outputImagesSuffix = "_output_images";

    public static final int requestCodeEditType = requestCodeBase + 3;
    public static final String editTypeKey = "edit_type";


    public static final int requestCodeShare = requestCodeBase + 4;
    public static final String albumShareDataKey = "key_album_share_data";

    public static final int requestCodeReship = requestCodeBase + 5;
    public static final String reshipKey = "reship";

    public static final int requestCodeShowAlbum = requestCodeBase + 6;
    public static final String showAlbumKey = "show_album";

    public static final int errorCodeOne = 90330;

    public static final int resultCodeA = 601;
    public static final int resultCodeB = 602;
    public static final int resultCodeC = 605;
    public static final int resultCodeD = 606;
    public static final int resultCodeE = 607;

    /**
     * These continue errorCodeOne, so the codes run without gaps from 90330 to 90335.
     */
    public static final int errorCode90331 = 90331;
    public static final int errorCode90332 = 90332;
    public static final int errorCode90333 = 90333;
    public static final int errorCode90334 = 90334;
    public static final int errorCode90335 = 90335;

    public static final int errorCodeMinus4009 = -4009;
    public static final int errorCodeMinus10650 = -10650;

    public static final int code20110905 = 20110905;

    public static final int code543434 = 543434;

    public static final int code100 = 100;
    public static final int code101 = 101;
    public static final int code102 = 102;

    public static final int code10011 = 10011;

    public static final int code707070 = 707070;
    public static final int code717171 = 717171;
    public static final int code737373 = 737373;
    public static final int code727272 = 727272;
    public static final int code464646 = 464646;

    /**
     * The quality levels are ordered numerically, with higher numbers meaning higher quality.
     */
    public static final int photoQualityHigh = 2;
    public static final int photoQualityMid = 1;
    public static final int photoQualityLow = 0;

    public static final int photoSizeLimit = 1500;
    /**
     * uploadSizeSuper shares the value 2 with photoQualityHigh, so a bare int cannot tell the two
     * groups apart.
     */
    public static final int uploadSizeSuper = 2;
    public static final int uploadSizeStandard = 3;

    public static final int code20121204 = 20121204;
    public static final int code20121205 = 20121205;
    public static final int versionCodeLater = 20121206;

    /**
     * Screen width in pixels for the detail pages; 0 until a detail screen first reads it from
     * BaseConfig.getScreenWidth().
     */
    public static int screenWidth;

    /**
     * The screen width the default media sizes below are given for; they are scaled by
     * screenWidth / baseScreenWidth.
     */
    public static final int baseScreenWidth = 720;

    /** Default size of a video cover whose own size is unknown (normal mode). */
    public static final int videoWidth = 200;
    /**
     * For example, with screenWidth 1080 this cover is 200*1080/720 = 300 wide and 150*1080/720 =
     * 225 high; while screenWidth is still 0, the scaled size is 0.
     */
    public static final int videoHeight = 150;

    /** Default size of a video cover whose own size is unknown (large picture mode). */
    public static final int videoHighWidth = 400;
    /**
     * Twice the normal cover in each direction, keeping the same 4:3 shape.
     */
    public static final int videoHighHeight = 300;

    /** Fixed size of a music cover in a feed detail. */
    public static final int musicImageWidth = 150;
    public static final int musicImageHeight = 150;

    /** Default size of a dynamic (animated) picture whose own size is unknown: alone, and in a grid. */
    public static final int SINGLE_DYNAMIC_WIDTH = 300;
    public static final int SINGLE_DYNAMIC_HEIGHT = 300;
    /**
     * Grid cells use a smaller default than a single picture, 200 against 300, and both are
     * square.
     */
    public static final int DYNAMIC_WIDTH = 200;
    public static final int DYNAMIC_HEIGHT = 200;

    /** Size of the take-photo button cell among the pictures. */
    public static final int TAKE_PHOTO_WIDTH = 200;
    public static final int TAKE_PHOTO_HEIGHT = 200;

    /**
     * Asks LoginData's shared instance on every call instead of caching the uin in a field here.
     */
    public static long getLoginUin() {
        return LoginData.getInstance().getUin();
    }
}
