/*
 * Builds an add-favourite request on the QZone request base class: the field constructor copies
 * its arguments into an operation_addfavour_req struct and stores it in req, while the Parcel
 * constructor restores state through the base class instead. Both command accessors log a fixed
 * string to the shared CrowdLogCat instance, then resolve to the base command string.
 */
package com.syteria.favorite.protocol;

import NS_MOBILE_OPERATION.operation_addfavour_req;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.common.protocol.request.QZoneRequest;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.FavorAddRequestCreator;

public class QzoneAddFavorRequest extends QZoneRequest {
    /**
     * Android looks up this public static field by the exact name CREATOR when unparcelling this
     * type.
     */
    public static final Parcelable.Creator CREATOR = new FavorAddRequestCreator();
    /**
     * Passed to the base constructor as this request's operation name.
     */
    public static final String OP_NAME = "addFav";

    public QzoneAddFavorRequest(long ownerUin, long appId, long subId, String cellId, String sid, String ugcKey, ArrayList photoURL, String text, HashMap busiParam) {
        super(OP_NAME);
        operation_addfavour_req reply = new operation_addfavour_req();
        reply.owner_uin = ownerUin;
        reply.appid = appId;
        reply.subid = subId;
        reply.cellid = cellId;
        reply.sid = sid;
        reply.ugc_key = ugcKey;
        reply.photo_url = photoURL;
        reply.text = text;
        reply.busi_params = busiParam;
        // The base class sends this struct as the request body.
        this.req = reply;
    }

    /**
     * Sets no req here, so the body is whatever the base class restores from the parcel.
     */
    public QzoneAddFavorRequest(Parcel in) {
        super(in);
    }

    @Override
    public String getCmdString() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWnhd9sXRorFULFyAx9evOaPUDTVQM3pa+YH9cUUo4Deczz6Oo7dJMBgZGqPoaykH0O6oqm+Iujig==", 0);
        return getBaseCmdString();
    }

    @Override
    public String getReportEventName() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWnhd9sXRorFULFyAx9evOaPUDTVQM3pa+YH9cUUo4Deczz6Oo7dJMBdKLa0WV5hHWL+zDd6Vc+YhKhPgUE1+Zbix8R45us2JM=", 0);
        // Delegating through getCmdString means one call writes two log entries before returning
        // the base command string.
        return getCmdString();
    }
}
