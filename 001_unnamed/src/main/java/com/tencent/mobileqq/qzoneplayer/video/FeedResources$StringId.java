package com.tencent.mobileqq.qzoneplayer.video;

import com.tencent.mobileqq.qzoneplayer.ui.common.PlayerResources$StringId;

/**
 * 本项目除了使用到播放公共组件的资源id，还增加了一些自定义的资源id。
 */
public interface FeedResources$StringId extends PlayerResources$StringId {

    /**
     * String ids run from 1365 to 1369 and must stay apart from the inherited player ids.
     */
    public final static int stringTipShow = 1365;

    public final static int stringTipHide = 1366;

    public final static int stringActionShow = 1367;

    public final static int stringActionHide = 1368;

    public final static int stringCloseTip = 1369;
}
