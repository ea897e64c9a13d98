/*
 * Builds the login-only saGetAlbumInfo request, which carries only an album id inside an
 * sa_get_album_info_req stored in the inherited req field.
 */
package com.syteria.album.share.business.protocol;

import NS_SHARE_ALBUM.sa_get_album_info_req;

import com.syteria.common.protocol.request.QZoneRequest;

public class QZoneShareAlbumInfoRequest extends QZoneRequest {
    private static final String curCMD = "saGetAlbumInfo";

    /**
     * The id is copied as given, with no null or empty check.
     */
    public QZoneShareAlbumInfoRequest(String albumid) {
        super(curCMD);
        sa_get_album_info_req get_album_info_req = new sa_get_album_info_req();
        get_album_info_req.albumid = albumid;
        this.req = get_album_info_req;
    }

    @Override
    public String getCmdString() {
        return "saGetAlbumInfo";
    }

    @Override
    public boolean isLoginRequired() {
        return true;
    }
}
