package com.tencent.mobileqq.qzoneplayer.video;

import com.tencent.mobileqq.qzoneplayer.ui.common.PlayerResources$DrawableId;

/**
 * 本项目除了使用到播放公共组件的资源id，还增加了一些自定义的资源id。
 */
public interface FeedResources$DrawableId extends PlayerResources$DrawableId {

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
