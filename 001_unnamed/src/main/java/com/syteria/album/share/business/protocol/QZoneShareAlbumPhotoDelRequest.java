/*
 * Builds the login-only saDelPhoto request by copying the album id, a single photo id, a photo id
 * list and del_type into an sa_del_photo_req stored in req.
 */
package com.syteria.album.share.business.protocol;

import NS_SHARE_ALBUM.sa_del_photo_req;

import com.syteria.common.protocol.request.QZoneRequest;

import java.util.ArrayList;

public class QZoneShareAlbumPhotoDelRequest extends QZoneRequest {
    private static final String curCMD = "saDelPhoto";

    /**
     * All values are sent unchanged and unchecked. Both photoid and photoid_list are set, whatever
     * del_type is given.
     */
    public QZoneShareAlbumPhotoDelRequest(String albumid, String photoid, ArrayList photoid_list, int del_type) {
        super("saDelPhoto");
        sa_del_photo_req del_photo_req = new sa_del_photo_req();
        del_photo_req.albumid = albumid;
        del_photo_req.photoid = photoid;
        del_photo_req.photoid_list = photoid_list;
        del_photo_req.del_type = del_type;
        this.req = del_photo_req;
    }

    @Override
    public String getCmdString() {
        return "saDelPhoto";
    }

    @Override
    public boolean isLoginRequired() {
        return true;
    }
}
