/*
 * Builds the login-only saGetAlbumList request. The attach_info string is placed in an
 * sa_get_album_list_req stored in req, and is also kept in the public attachInfo field.
 */
package com.syteria.album.share.business.protocol;

import NS_SHARE_ALBUM.sa_get_album_list_req;

import com.syteria.common.protocol.request.QZoneRequest;

public class QZoneShareAlbumListRequest extends QZoneRequest {
    private static final String curCMD = "saGetAlbumList";
    /**
     * Holds the same value sent as attach_info, and can be read from the request object after
     * construction.
     */
    public String attachInfo;

    public QZoneShareAlbumListRequest(String attach_info) {
        super(curCMD);
        sa_get_album_list_req get_album_list_req = new sa_get_album_list_req();
        get_album_list_req.attach_info = attach_info;
        this.req = get_album_list_req;
        this.attachInfo = attach_info;
    }

    @Override
    public String getCmdString() {
        return "saGetAlbumList";
    }

    @Override
    public boolean isLoginRequired() {
        return true;
    }
}
