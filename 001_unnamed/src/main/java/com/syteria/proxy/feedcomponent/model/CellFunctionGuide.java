package com.syteria.proxy.feedcomponent.model;

import com.syteria.common.parcelable.NeedParcel;
import com.syteria.common.parcelable.SmartParcelable;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.Map;

import mqq.app.MobileQQ;

/**
 * A feed that introduces a feature: title, summary, a picture and a button that opens
 * action_url. extendInfo goes into the report sent when it is shown or tapped.
 */
public class CellFunctionGuide implements SmartParcelable {
    @NeedParcel
    public String title;
    @NeedParcel
    public String summary;
    @NeedParcel
    public String button_title;
    @NeedParcel
    public String action_url;
    @NeedParcel
    public PictureItem pic;
    @NeedParcel
    public Map<String, String> extendInfo;
    /** Which feature this guide introduces; sent with the close and never-show reports. */
    @NeedParcel
    public int guiding_type;

    public CellFunctionGuide() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            System.out.print(MobileQQ.class);
        }
    }
}
