/*
 * Holds shared constants for the video recommendation module: string keys, mode numbers, a page
 * size, timings, ratios and sizes, plus three mutable static values. The final primitive and
 * String fields are compile-time constants, so Java inlines them into the classes that use them,
 * and those classes must be recompiled to see a changed value. Only sCurrentMode, sMaxSize and
 * sMinCount can change at run time.
 */
package com.syteria.commoncode.module.videorecommend;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class VideoRecommendConst {
    public static final int ANIM_DURATION_MS = 400;
    public static final int COUNT_THREE = 3;
    public static final int COUNT_TWO = 2;
    public static final int DELAY_MS = 1000;
    public static final int INDEX_ZERO = 0;
    public static final String KEY_BUSI_PARAM = "key_busiparam";
    public static final String KEY_CURRENT_ITEM_POSITION = "key_current_item_position";
    public static final String KEY_CURRENT_POSITION_MS = "key_current_position_ms";
    public static final String KEY_CURRENT_POSITION_S = "key_current_position_s";
    public static final String KEY_ENTER_REFER = "enter_refer";
    public static final String KEY_FEED_DATA = "key_feeddata";
    public static final String KEY_MODE = "mode";
    public static final String KEY_TOPIC_DATA = "key_topicdata";
    public static final String KEY_TOPIC_VIDEO_URL = "keyt_topicvideo_url";
    public static final String KEY_TOTAL_DURATION_MS = "key_total_duration_ms";
    public static final String KEY_TOTAL_DURATION_S = "key_total_duration_s";
    public static final String KEY_VIDEO_LIST = "key_videolist";
    public static final int LIST_PAGE_SIZE = 200;
    /**
     * Mode values run from 0 to 3, and sCurrentMode starts at 0, which equals MODE_NORMAL.
     */
    public static final int MODE_FULL = 1;
    public static final int MODE_LIST = 2;
    public static final int MODE_NORMAL = 0;
    public static final int MODE_PREVIEW = 3;
    public static final float RATIO_02 = 0.2f;
    public static final float RATIO_025 = 0.25f;
    public static final float RATIO_03 = 0.3f;
    public static final float RATIO_045 = 0.45f;
    public static final float RATIO_06 = 0.6f;
    public static final float RATIO_09 = 0.9f;
    public static final float RATIO_095 = 0.95f;
    public static final float RATIO_ONE = 1.0f;
    public static final float RATIO_ZERO = 0.0f;
    /**
     * RATIO_ZERO and RATIO_ZERO_ALT hold the same value but are separate constants, so changing
     * one leaves the other as is. The same holds for the size pairs with _ALT and _B suffixes.
     */
    public static final float RATIO_ZERO_ALT = 0.0f;
    public static final int ROLE_ONE = 1;
    public static final int SIZE_EIGHTEEN = 18;
    public static final int SIZE_EIGHTEEN_ALT = 18;
    public static final int SIZE_FIFTEEN = 15;
    public static final int SIZE_FIFTEEN_ALT = 15;
    public static final int SIZE_FIFTEEN_B = 15;
    public static final int SIZE_FIFTY = 50;
    public static final int SIZE_SEVENTY = 70;
    public static final int SIZE_SEVENTY_ALT = 70;
    public static final int SIZE_SIXTY = 60;
    public static final int SIZE_SIXTY_ALT = 60;
    public static final int SIZE_TWENTY = 20;
    public static final int SIZE_TWENTY_EIGHT = 28;
    public static final int TIMEOUT_MS = 3000;
    /**
     * These three fields are not final: any code may reassign them, and every reader then sees the
     * latest value. They start at 0, 65 and 5.
     */
    public static int sCurrentMode = 0;
    public static int sMaxSize = 65;
    public static int sMinCount = 5;

    public VideoRecommendConst() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }
}
