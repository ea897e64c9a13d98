package com.tencent.mobileqq.qzoneplayer.ui.common;

/**
 * The host app's resources for the player's views: the player names each layout, view and
 * drawable by a key (the constants below) and the app maps it to its own resource id (0 when it
 * has none).
 */
public interface PlayerResources {

    /** Layout resource of a layout key (LayoutId). */
    int getLayoutId(int key);

    /** View id of a view key (ViewId). */
    int getViewId(int key);

    /** Drawable resource of a drawable key (DrawableId). */
    int getResourceId(int key);

    default int getDrawableId(int key) {
        return getResourceId(key);
    }

    /** Colour keys; the host app's own keys extend these. */
    interface ColorId {
    }

    /** String keys; the host app's own keys extend these. */
    interface StringId {
    }

    interface LayoutId {
        int layoutVideoController = 2;
        int layoutFeedVideoController = 3;
    }

    interface ViewId {
        int viewOperationPlay = 550;
        int viewFullScreen = 554;
        int viewPlayPause = 555;
        int viewProgress = 556;
        int viewDuration = 557;
        int viewCurrentTime = 558;
        int viewTipLayout = 559;
        int viewTipFrame = 560;
        int viewExpand = 561;
        int viewTipButtonFrame = 562;
    }

    interface DrawableId {
        int drawableCoverPlay = 1093;
        int drawableCoverPause = 1094;
        int drawableEnterFullScreen = 1096;
        int drawableExitFullScreen = 1097;
        int drawablePause = 1098;
        int drawablePlay = 1099;
    }
}
