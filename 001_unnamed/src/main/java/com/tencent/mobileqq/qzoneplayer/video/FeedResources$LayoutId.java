package com.tencent.mobileqq.qzoneplayer.video;

import com.tencent.mobileqq.qzoneplayer.ui.common.PlayerResources$LayoutId;

/**
 * 本项目除了使用到播放公共组件的资源id，还增加了一些自定义的资源id。
 */
public interface FeedResources$LayoutId extends PlayerResources$LayoutId {

    /**
     * 4 and 5 match the getLayoutId calls in FeedAutoVideoFull, though 4 is read from the player
     * resources there.
     */
    public final static int layoutFeedController = 4;

    public final static int layoutFeedOperation = 5;
}
