package com.syteria.proxy.feedcomponent.model;

import com.syteria.common.parcelable.NeedParcel;
import com.syteria.common.parcelable.SmartParcelable;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/** The picture and remark line attached to an advert container feed. */
public class CellAdvContainerAttach implements SmartParcelable {
    @NeedParcel
    public PictureItem picinfo;
    @NeedParcel
    public String remark;
    /** 1 when a dislike on this attached ad is to be reported to reportUrl. */
    @NeedParcel
    public int isReport;
    @NeedParcel
    public String reportUrl;

    public CellAdvContainerAttach() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            System.out.print(MobileQQ.class);
        }
    }
}
