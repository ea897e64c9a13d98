/*
 * Shared constants for the feed detail page: string keys naming values such as the detail request,
 * video type or reply position, plus numeric type and code values; the constructor only runs the
 * MobileQQ flag check.
 */
package com.syteria.proxy.feedcomponent.detail;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class DetailConst {
    /**
     * 获取详情
     */
    public static final String KEY_GET_DETAIL = "getDetail";
    /**
     * 从评论里面打开图片查看器
     */
    public static final String KEY_OPEN_PICTURE_VIEWER_FROM_COMMENT = "OPENOPEN_PICTURE_VIEWER_FROM_COMMENT";
    /**
     * 是否视频url
     */
    public static final String KEY_IS_VIDEO_URL = "isVideoUrl";
    /**
     * 视频类型
     */
    public static final String KEY_VIDEO_TYPE = "videoType";
    /**
     * 重定向URL
     */
    public static final String KEY_REDIRECT_URL = "redirectUrl";
    /**
     * 音乐参数
     */
    public static final String KEY_MUSIC_ARGS = "music_args";
    /**
     * 回复位置
     */
    public static final String KEY_REPLY_POS = "REPLY_POS";
    /**
     * Values are not unique: TYPE_G equals TYPE_E (5) and TYPE_H equals TYPE_F (6), so comparisons
     * cannot tell either pair apart, and a switch cannot list both members of a pair as cases.
     */
    public static final int TYPE_A = 1;
    public static final int TYPE_B = 2;
    public static final int TYPE_C = 3;
    public static final int TYPE_D = 4;
    public static final int TYPE_E = 5;
    public static final int TYPE_F = 6;
    public static final int TYPE_G = 5;
    public static final int TYPE_H = 6;
    public static final int TYPE_I = 8;
    public static final int TYPE_J = 9;
    public static final int TYPE_K = 16;
    public static final int TYPE_L = 17;
    public static final int TYPE_M = 16777234;
    public static final int TYPE_N = 19;
    public static final int TYPE_O = 20;
    public static final int TYPE_P = 21;
    public static final int TYPE_Q = 22;
    public static final int TYPE_R = 532;
    public static final int TYPE_S = 4096;
    public static final int TYPE_T = 8192;
    public static final int TYPE_U = 8193;
    public static final int TYPE_V = 8194;
    public static final int TYPE_W = 589824;
    public static final int TYPE_X = 16777235;
    public static final int TYPE_Y = 16777236;
    public static final int TYPE_Z = 16777237;
    public static final int CODE_A = 16777238;
    public static final int CODE_B = 16777239;
    public static final int CODE_C = 589825;
    public static final int CODE_D = 589826;
    public static final int CODE_E = 500;
    /**
     * CODE_F and CODE_L are both 0, and CODE_G and CODE_N are both 2, with the same result for
     * comparisons.
     */
    public static final int CODE_F = 0;
    public static final int CODE_G = 2;
    public static final int CODE_H = 3;
    public static final int CODE_I = 4;
    public static final int CODE_J = 5;
    public static final int CODE_K = 10000;
    public static final int CODE_L = 0;
    public static final int CODE_M = 1;
    public static final int CODE_N = 2;

    /**
     * Instances carry no state; the constants are read statically.
     */
    public DetailConst(){
        if(NotDoVerifyClasses.sForceLoadMobileQQ){
            MobileQQ.class.getName();
        }
    }
}
