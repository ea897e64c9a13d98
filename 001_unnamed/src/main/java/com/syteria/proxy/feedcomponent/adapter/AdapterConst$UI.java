package com.syteria.proxy.feedcomponent.adapter;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.ui.FeedUIHelper;
import com.syteria.vip.QZoneVIPUtils;
import com.tencent.component.media.image.processor.OvalProcessor;

import mqq.app.MobileQQ;

public class AdapterConst$UI {
    public final static int invalidValue = -1;
    public final static int defaultPadding30 = 30;
    public static int defaultSpacing8 = 8;
    public static int defaultOffsetMinus1 = -1;
    public final static int defaultColumnCount = 7;
    public final static int defaultSize36 = 36;
    public final static int defaultWidth400 = 400;
    public final static int defaultSize10 = 10;

    public static int mutableWidth400 =400;
    public static int mutableWidth300 =300;
    public static int mutableWidth200 =200;
    public static int mutableWidth150 =150;

    /**
     * Computed once at class load from the density at that moment and truncated by the int cast,
     * e.g. density 2.75 gives 27 px. Later density changes are not picked up.
     */
    public static int marginTenDp = (int)(10 * GlobalEnv.getDensity());
    /**
     * Static fields initialize in declaration order, so marginTenDp must stay above this line.
     * Screen 1080 px at density 3 gives 1080 - 30 * 2 = 1020.
     */
    public static int contentWidth = GlobalEnv.getScreenWidth() - marginTenDp * 2;
    public static int fullContentWidth = GlobalEnv.getScreenWidth() - marginTenDp * 2;

    public static final int avatarSize37Dp = (int)(37 * GlobalEnv.getDensity());

    public static final OvalProcessor ovalProcessor = new OvalProcessor();

    public static final int size60Dp = (int)(60 * GlobalEnv.getDensity());
    public static final int gapTwoDp = (int)(2 * GlobalEnv.getDensity());
    public static final int gapTenDp = (int)(10 * GlobalEnv.getDensity());
    /**
     * Width of one of three images in a row, after two 10 dp side gaps and two 2 dp inner gaps. At
     * 1080 px and density 3 this is (1080 - 60 - 12) / 3 = 336, with any remainder dropped.
     */
    public static final int imageWidth = (GlobalEnv.getScreenWidth() - gapTenDp * 2 - gapTwoDp * 2) / 3;
    public static final int imageWidthFirst = imageWidth;
    public static final int imageWidthSecond = imageWidth;
    public static final int imageWidthThird = imageWidth;

    /**
     * Reserves 58 dp plus 10 dp before splitting into three, so each thumbnail is narrower than
     * imageWidth on the same screen.
     */
    public static final int thumbnailWidth = (GlobalEnv.getScreenWidth() - FeedUIHelper.dp2px(58.0F) - FeedUIHelper.dp2px(10.0F)) / 3;
    public static final int thumbnailWidthSpaced = (GlobalEnv.getScreenWidth() - gapTenDp * 2 - gapTwoDp * 2) / 3;
    public static int cardWidth200 = 200;
    public static int cardWidth150 = 150;

    /**
     * Copies the int once at class load. Later changes to QZoneVIPUtils.vipFlag do not reach this
     * field unless it is reassigned.
     */
    public static int vipFlag = QZoneVIPUtils.vipFlag;

    public static final int size85Dp = (int)(85 * GlobalEnv.getDensity());
    public static final int size60DpAlt = (int)(60 * GlobalEnv.getDensity());

    /**
     * Only holds the verify hook. All members are static, so the class needs no instance to be
     * used.
     */
    public AdapterConst$UI() {
        // References MobileQQ so the class is not pre-verified by dalvik
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }
}
