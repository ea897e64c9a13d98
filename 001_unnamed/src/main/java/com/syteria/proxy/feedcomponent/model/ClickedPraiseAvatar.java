package com.syteria.proxy.feedcomponent.model;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.PraiseAvatarsArea.PraiseAvatarsAreaClickInfo;

import mqq.app.MobileQQ;

/**
 * A tap on the avatars of those who liked a feed: which avatar (or the overflow) was hit, and the
 * feed's like list to find the user in.
 */
public class ClickedPraiseAvatar {
    public PraiseAvatarsAreaClickInfo areaInfo;
    public CellLikeInfo likeInfo;

    public ClickedPraiseAvatar(PraiseAvatarsAreaClickInfo areaInfo, CellLikeInfo likeInfo) {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        this.areaInfo = areaInfo;
        this.likeInfo = likeInfo;
    }
}
