/*
 * Builds the login-only saGetPhotoList request for one album. The album id and attach_info go into
 * an sa_get_photo_list_req stored in req, and both are also kept in public fields.
 */
package com.syteria.album.share.business.protocol;

import NS_SHARE_ALBUM.sa_get_photo_list_req;

import com.syteria.common.protocol.request.QZoneRequest;

public class QZoneSharePhotoListRequest extends QZoneRequest {
    private static final String curCMD = "saGetPhotoList";
    /**
     * These two fields mirror attach_info and albumid as sent, and can be read back from the
     * request object after construction.
     */
    public String attachInfo;
    public String albumId;

    public QZoneSharePhotoListRequest(String albumid, String attach_info) {
        super("saGetPhotoList");
        sa_get_photo_list_req get_photo_list_req = new sa_get_photo_list_req();
        get_photo_list_req.attach_info = attach_info;
        get_photo_list_req.albumid = albumid;
        this.req = get_photo_list_req;
        this.attachInfo = attach_info;
        this.albumId = albumid;
    }

    @Override
    public String getCmdString() {
        return "saGetPhotoList";
    }

    @Override
    public boolean isLoginRequired() {
        return true;
    }
}
