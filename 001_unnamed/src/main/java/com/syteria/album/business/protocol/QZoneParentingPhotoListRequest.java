/*
 * Wraps a get_parenting_photo_list_req as a QZone request under the command getParentPhotoList,
 * overriding getHostUin to return the host uin passed to the constructor.
 */
package com.syteria.album.business.protocol;

import NS_MOBILE_PHOTO.get_parenting_photo_list_req;

import com.syteria.common.protocol.request.QZoneRequest;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class QZoneParentingPhotoListRequest extends QZoneRequest {
    private static final String FIELD_CMD = "getParentPhotoList";

    /**
     * Set once in the constructor and read only by getHostUin.
     */
    private long hostUin;

    public QZoneParentingPhotoListRequest(get_parenting_photo_list_req req, long hostUin) {
        super("getParentPhotoList");
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        this.hostUin = hostUin;
        this.req = req;
    }

    @Override
    public String getReportEventName() {
        // Unlike the album and video requests, no "Photo" suffix is appended.
        return getCmdString();
    }

    @Override
    protected long getHostUin() {
        return this.hostUin;
    }

    @Override
    public String getRequestKey() {
        return "getParentPhotoList";
    }
}
