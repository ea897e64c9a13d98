/*
 * Carries album data for SmartParcelable: an attach_info string, a list of TimeLine entries and an
 * Integer-keyed string map, each field marked with @NeedParcel.
 */
package com.syteria.proxy.albumcomponent.model;

import com.syteria.album.business.model.TimeLine;
import com.syteria.common.parcelable.NeedParcel;
import com.syteria.common.parcelable.SmartParcelable;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import mqq.app.MobileQQ;

public class ParentingAlbumData implements SmartParcelable{
    @NeedParcel
    public String attach_info;
    @NeedParcel
    public ArrayList<TimeLine> timeLineList;
    @NeedParcel
    public Map<Integer, String> busi_param;

    public ParentingAlbumData() {
        // When the sForceLoadMobileQQ flag is set, the MobileQQ class is referenced and its name
        // discarded; no field depends on it.
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }

        // Both collections start empty rather than null, so callers can add to them at once.
        busi_param = new HashMap<>();
        timeLineList = new ArrayList<TimeLine>();
    }
}
