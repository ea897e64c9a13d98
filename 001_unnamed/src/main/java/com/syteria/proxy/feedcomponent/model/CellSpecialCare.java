package com.syteria.proxy.feedcomponent.model;

import com.syteria.common.parcelable.NeedParcel;
import com.syteria.common.parcelable.SmartParcelable;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * A card suggesting to follow a friend closely: the friend, how close they rank (percent), and
 * the button before and after it is tapped.
 */
public class CellSpecialCare implements SmartParcelable {
    @NeedParcel
    public User userInfo;
    @NeedParcel
    public int rankpercent;
    @NeedParcel
    public boolean isSpecialCare;
    @NeedParcel
    public String iconUrlBeforeClick;
    @NeedParcel
    public String iconUrlAfterClick;
    @NeedParcel
    public String descriptionBeforeClick;
    @NeedParcel
    public String descriptionAfterClick;

    public CellSpecialCare() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            System.out.print(MobileQQ.class);
        }
    }
}
