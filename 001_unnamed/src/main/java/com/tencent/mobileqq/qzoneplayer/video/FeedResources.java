package com.tencent.mobileqq.qzoneplayer.video;

import android.graphics.drawable.Drawable;

import com.tencent.mobileqq.qzoneplayer.ui.common.PlayerResources;

/**
 * The host app's resources for the feed's video views, beyond the player's own (PlayerResources):
 * the feed names its strings and drawables by the keys below and the app maps each to its
 * resource.
 */
public interface FeedResources {

    /** Text of a string key (StringId), or null. */
    String getString(int key);

    /** Drawable resource of a drawable key (DrawableId), or 0. */
    int getDrawableId(int key);

    default int getResourceId(int key) {
        return getDrawableId(key);
    }

    /** The drawable of a drawable key (DrawableId). */
    Drawable getDrawable(int key);

    /** The colour of a colour key (ColorId). */
    int getColor(int key);

    /**
     * 本项目除了使用到播放公共组件的资源id，还增加了一些自定义的资源id。
     */
    interface ColorId extends PlayerResources.ColorId {
        /**
         * Colour ids extend the shared player ids, numbered from 1638; they must not clash with the
         * inherited ones.
         */
        public final static int colorTipBackground = 1638;

        public final static int colorTipText = 1639;

        public final static int colorActionText = 1640;

        public final static int colorControlTint = 1641;

        public final static int colorOverlay = 1642;
    }

    /**
     * 本项目除了使用到播放公共组件的资源id，还增加了一些自定义的资源id。
     */
    interface DrawableId extends PlayerResources.DrawableId {

        /**
         * Drawable ids go from 1100 to 1110 with gaps; 1105 and 1106 are not used here.
         */
        public final static int drawableExpandArrow = 1100;

        public final static int drawableTipBackground = 1101;

        public final static int drawableClose = 1102;

        public final static int drawablePlay = 1103;

        public final static int drawablePause = 1104;

        public final static int drawableBack = 1107;

        public final static int drawableMore = 1108;

        public final static int drawableProgress = 1109;

        public final static int drawableFullscreen = 1110;

    }

    /**
     * 本项目除了使用到播放公共组件的资源id，还增加了一些自定义的资源id。
     */
    interface LayoutId extends PlayerResources.LayoutId {

        /**
         * 4 and 5 match the getLayoutId calls in FeedAutoVideoFull, though 4 is read from the player
         * resources there.
         */
        public final static int layoutFeedController = 4;

        public final static int layoutFeedOperation = 5;
    }

    /**
     * 本项目除了使用到播放公共组件的资源id，还增加了一些自定义的资源id。
     */
    interface StringId extends PlayerResources.StringId {

        /**
         * String ids run from 1365 to 1369 and must stay apart from the inherited player ids.
         */
        public final static int stringTipShow = 1365;

        public final static int stringTipHide = 1366;

        public final static int stringActionShow = 1367;

        public final static int stringActionHide = 1368;

        public final static int stringCloseTip = 1369;
    }

    /**
     * 本项目除了使用到播放公共组件的资源id，还增加了一些自定义的资源id。
     */
    interface ViewId extends PlayerResources.ViewId {
        /**
         * 563, 566 and 567 are the ids that FeedAutoVideoFull looks up; 564 is not used there.
         */
        public final static int viewTipText = 563;

        public final static int viewTipContainer = 564;

        public final static int viewActionText = 566;

        public final static int viewBackIcon = 567;
    }
}
