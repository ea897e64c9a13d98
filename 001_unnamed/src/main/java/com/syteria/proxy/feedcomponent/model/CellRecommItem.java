package com.syteria.proxy.feedcomponent.model;

import com.syteria.common.parcelable.NeedParcel;
import com.syteria.common.parcelable.SmartParcelable;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * A recommended person on a card: who, why, and the action button before and after it is
 * tapped (icon and text).
 */
public class CellRecommItem implements SmartParcelable {
    @NeedParcel
    public User userInfo;
    @NeedParcel
    public String content;
    @NeedParcel
    public boolean isFriend;
    @NeedParcel
    public String iconUrlBeforeClick;
    @NeedParcel
    public String iconUrlAfterClick;
    @NeedParcel
    public String descriptionBeforeClick;
    @NeedParcel
    public String descriptionAfterClick;
    /** The page of the vertical recommend list last shown for this feed (kept across rebinds). */
    @NeedParcel
    public int listStyleCurrentPage;

    public CellRecommItem() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            System.out.print(MobileQQ.class);
        }
    }
}
