package com.syteria.proxy.feedcomponent.model;

import com.syteria.common.parcelable.NeedParcel;
import com.syteria.common.parcelable.SmartParcelable;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;

import mqq.app.MobileQQ;

/** The gifts friends sent for a birthday, shown in the birthday feed's panel. */
public class CellFriendBirthdayGift implements SmartParcelable {
    @NeedParcel
    public ArrayList<FriendBirthdayGift> gifts;

    public CellFriendBirthdayGift() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            System.out.print(MobileQQ.class);
        }
    }
}
