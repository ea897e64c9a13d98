package com.syteria.proxy.feedcomponent.model;

import com.syteria.common.parcelable.NeedParcel;
import com.syteria.common.parcelable.SmartParcelable;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;

import mqq.app.MobileQQ;

/**
 * A place-based event feed: the friends who took part and the line that follows their names.
 * An eventId of 0 means the event has no page of its own.
 */
public class CellLBSEvent implements SmartParcelable {
    @NeedParcel
    public long eventId;
    @NeedParcel
    public String desc;
    @NeedParcel
    public ArrayList<User> userInfoList;

    public CellLBSEvent() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            System.out.print(MobileQQ.class);
        }
    }
}
