/*
 * Holds the referring app's name, action link, action type, app id and download link for a feed
 * cell. fromJceData copies them from the cellRefer part of a JceCellData, and writeToParcel
 * flattens them so CREATOR can rebuild the object. attachRefer then registers the app name as a
 * text area with the shared AreaManager. That area is keyed by the feed key plus a fixed suffix,
 * and the key is kept in referKey.
 */
package com.syteria.feed.business.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.syteria.common.business.model.JceCellData;
import com.syteria.feed.ui.comment.AreaLayoutParamsBase;
import com.syteria.feed.ui.comment.AreaManager;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import unnamed.CellReferInfoCreator;

public class CellReferInfo implements Parcelable {
    public static final Parcelable.Creator CREATOR = new CellReferInfoCreator();
    public String appName;
    public String actionUrl;
    public int actionType;
    public String appId;
    public String downloadUrl;
    public static final String REFER_TAG = "referinfo";
    public String referKey;


    /**
     * Returns null when either the cell data or its cellRefer part is missing, so callers must
     * check for null. The fields are copied as they are, with no validation or defaults.
     */
    public static CellReferInfo fromJceData(JceCellData jceCellData) {
        if (jceCellData == null || jceCellData.cellRefer == null) {
            return null;
        }
        CellReferInfo model = new CellReferInfo();
        model.appName = jceCellData.cellRefer.appname;
        model.actionUrl = jceCellData.cellRefer.actionurl;
        model.actionType = jceCellData.cellRefer.actiontype;
        model.appId = jceCellData.cellRefer.appid;
        model.downloadUrl = jceCellData.cellRefer.downloadurl;
        return model;
    }

    @Override
    public int describeContents() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wxxoYrPQ7CLzA/sVvCH3GcPddcMdbI54lCd4sQWIhSerlSfCZprCvTp8215Uwb04X", 0);
        return 0;
    }

    /**
     * Writes five values in a fixed order, and CREATOR must read them back in the same order and
     * types. referKey is not included.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wxxoYrPQ7CLzA/sVvCH3GcPddcMdbI54lQoexKuE8AXayH2wcxJkjbfj+Zf48VKjPN6T0JQDZb0M=", 0);
        parcel.writeString(this.appName);
        parcel.writeString(this.actionUrl);
        parcel.writeInt(this.actionType);
        parcel.writeString(this.appId);
        parcel.writeString(this.downloadUrl);
    }

    public void attachRefer(AreaLayoutParamsBase paramLayout, String feedKey) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wxxoYrPQ7CLzA/sVvCH3GcPddcMdbI54lRxZXGeZgqoHoTpPdbW+ipzNHQ796DnStRqSKa1oE9GMaM8fYKL7cki7CGq1gjpVH", 0);
        // With no app name there is nothing to show, so no area is created and referKey keeps its
        // earlier value.
        if (TextUtils.isEmpty(this.appName)) {
            return;
        }
        // For feed key "abc" this gives "abcreferinfo", which is the same suffix text as
        // REFER_TAG.
        referKey = feedKey + "referinfo";
        AreaManager.getInstance().createTextArea(paramLayout, this.appName, referKey, true);
    }
}
