package com.tencent.mobileqq.qzoneplayer.video;

import com.tencent.mobileqq.qzoneplayer.ui.common.PlayerResources$ViewId;

/**
 * 本项目除了使用到播放公共组件的资源id，还增加了一些自定义的资源id。
 */
public interface FeedResources$ViewId extends PlayerResources$ViewId {
    /**
     * 563, 566 and 567 are the ids that FeedAutoVideoFull looks up; 564 is not used there.
     */
    public final static int viewTipText = 563;

    public final static int viewTipContainer = 564;

    public final static int viewActionText = 566;

    public final static int viewBackIcon = 567;
}
