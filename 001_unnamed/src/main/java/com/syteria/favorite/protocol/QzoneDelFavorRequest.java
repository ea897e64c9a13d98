/*
 * Builds a delete-favourite request: the field constructor fills an operation_delfavour_req with
 * the user, favourite ID and app and sub IDs and stores it as req, while the Parcel constructor
 * defers entirely to the base class. Command and report names both come from the base command
 * string after a log call.
 */
package com.syteria.favorite.protocol;

import NS_MOBILE_OPERATION.operation_delfavour_req;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.common.protocol.request.QZoneRequest;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import unnamed.FavorDelRequestCreator;

public class QzoneDelFavorRequest extends QZoneRequest {
    public static final Parcelable.Creator CREATOR = new FavorDelRequestCreator();
    /**
     * Passed to the base constructor as this request's operation name.
     */
    public static final String OP_NAME = "delFav";

    public QzoneDelFavorRequest(long uin, String vecFavId, long appId, long subId) {
        super(OP_NAME);
        operation_delfavour_req reply = new operation_delfavour_req();
        reply.uin = uin;
        reply.vecFavID = vecFavId;
        reply.appid = appId;
        reply.subid = subId;
        // The base class sends this struct as the request body.
        this.req = reply;
    }

    /**
     * Leaves req to whatever the base class restores from the parcel.
     */
    public QzoneDelFavorRequest(Parcel in) {
        super(in);
    }

    @Override
    public String getCmdString() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWnhd9sXRorFULFyAx9evOaPUDTVQM3pa/KtbrSXZVk7e6nTbwf2cqhgZGqPoaykH0O6oqm+Iujig==", 0);
        return getBaseCmdString();
    }

    @Override
    public String getReportEventName() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWnhd9sXRorFULFyAx9evOaPUDTVQM3pa/KtbrSXZVk7e6nTbwf2cqhdKLa0WV5hHWL+zDd6Vc+YhKhPgUE1+Zbix8R45us2JM=", 0);
        // Going through getCmdString logs twice per call and keeps the report name equal to the
        // command string.
        return getCmdString();
    }
}
