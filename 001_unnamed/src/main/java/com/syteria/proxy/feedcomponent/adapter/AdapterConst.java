package com.syteria.proxy.feedcomponent.adapter;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.ui.FeedUIHelper;
import com.tencent.component.media.image.processor.OvalProcessor;

import mqq.app.MobileQQ;

/**
 * Constants of the feed component: the sizes of the parts of a feed view (UI, in pixels for the
 * screen the app runs on) and the photo modes pictures are laid out in.
 */
public class AdapterConst {

    public AdapterConst() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    /**
     * How feed pictures are shown; the setting stores the ordinal: 0 the normal layout, 1 large
     * pictures, 2 small thumbnails, 3 no pictures (text only).
     */
    public enum PhotoMode {
        NORMAL, LARGE, SMALL, NONE;

        /** The mode of a stored setting; an unknown value gives NORMAL. */
        public static PhotoMode fromSetting(int setting) {
            PhotoMode[] modes = values();
            return setting >= 0 && setting < modes.length ? modes[setting] : NORMAL;
        }
    }

    public static class UI {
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
        public static final int thumbnailWidth = (GlobalEnv.getScreenWidth() - FeedUIHelper.dpToPx(58.0F) - FeedUIHelper.dpToPx(10.0F)) / 3;
        public static final int thumbnailWidthSpaced = (GlobalEnv.getScreenWidth() - gapTenDp * 2 - gapTwoDp * 2) / 3;
        public static int cardWidth200 = 200;
        public static int cardWidth150 = 150;

        public static final int size85Dp = (int)(85 * GlobalEnv.getDensity());
        public static final int size60DpAlt = (int)(60 * GlobalEnv.getDensity());

        /**
         * Only holds the verify hook. All members are static, so the class needs no instance to be
         * used.
         */
        public UI() {
            // References MobileQQ so the class is not pre-verified by dalvik
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
        }

        /** Sizes the feed views lay out with, from the measures above. */
        public static final int PADDING = gapTenDp;
        public static final int CONTENT_WIDTH = contentWidth;
        public static final int MAX_WIDTH = fullContentWidth;
        public static final int AVATAR_SIZE = avatarSize37Dp;
        public static final OvalProcessor AVATAR_PROCESSOR = ovalProcessor;
        public static final int NICKNAME_MIN_HEIGHT = (int) (20 * GlobalEnv.getDensity());
        public static final int COMMENT_AVATAR_SIZE = (int) (30 * GlobalEnv.getDensity());
        /** Comment pictures: one alone is shown larger than each of several. */
        public static final int COMMENT_PICTURE_SIZE = size85Dp;
        public static final int COMMENT_SINGLE_PICTURE_SIZE = (int) (150 * GlobalEnv.getDensity());
        public static final int COMMENT_MULTI_PICTURE_SIZE = size60DpAlt;
        /** The sizes comment pictures are decoded at ahead of showing, by the layout they get. */
        public static final int COMMENT_PIC_SIZE = COMMENT_PICTURE_SIZE;
        public static final int COMMENT_PIC_SIZE_TYPE1 = COMMENT_PICTURE_SIZE;
        public static final int COMMENT_PIC_SIZE_TYPE2_SINGLE = COMMENT_SINGLE_PICTURE_SIZE;
        public static final int COMMENT_PIC_SIZE_TYPE2_MULTI = COMMENT_MULTI_PICTURE_SIZE;
        public static final int IMAGE_WIDTH = imageWidth;
        public static final int PIC_GAP = gapTwoDp;
        public static final int PIC_SIZE_A = thumbnailWidth;
        public static final int PIC_SIZE_B = thumbnailWidthSpaced;
        public static final int LEFT_THUMB_SIZE = size60Dp;
        public static final int LEFT_THUMB_SIZE_ALT = size85Dp;
        public static final int LEFT_THUMB_HEIGHT = size60Dp + gapTenDp * 2;
        public static final int LEFT_THUMB_PASSIVE_HEIGHT = size60Dp;
        public static final int MUSIC_COVER_WIDTH = size60Dp;
        public static final int MUSIC_COVER_HEIGHT = size60Dp;
        /** A video alone spans the content width at 16:9; among other content it takes two thirds at 4:3. */
        public static final int SINGLE_VIDEO_WIDTH = contentWidth;
        public static final int SINGLE_VIDEO_HEIGHT = contentWidth * 9 / 16;
        public static final int DEFAULT_VIDEO_WIDTH = contentWidth * 2 / 3;
        public static final int DEFAULT_VIDEO_HEIGHT = DEFAULT_VIDEO_WIDTH * 3 / 4;
        /** Comment picture side by picture category: category 1, category 2 alone, category 2 among several. */
        public static final int DISPLAY_MODE_CATEGORY_ONE = COMMENT_PICTURE_SIZE;
        public static final int DISPLAY_MODE_CATEGORY_TWO_SINGLE = COMMENT_SINGLE_PICTURE_SIZE;
        public static final int DISPLAY_MODE_CATEGORY_TWO_MULTIPLE = COMMENT_MULTI_PICTURE_SIZE;
        /** The praise avatars row: avatars per row and the side of each avatar. */
        public static final int praiseAvatarColumns = defaultColumnCount;
        public static final int praiseAvatarSize = (int) (defaultSize36 * GlobalEnv.getDensity());
    }
}
