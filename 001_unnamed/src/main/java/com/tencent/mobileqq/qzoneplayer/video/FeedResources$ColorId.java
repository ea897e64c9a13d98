package com.tencent.mobileqq.qzoneplayer.video;

import com.tencent.mobileqq.qzoneplayer.ui.common.PlayerResources$ColorId;

/**
 * 本项目除了使用到播放公共组件的资源id，还增加了一些自定义的资源id。
 */
public interface FeedResources$ColorId extends PlayerResources$ColorId {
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
