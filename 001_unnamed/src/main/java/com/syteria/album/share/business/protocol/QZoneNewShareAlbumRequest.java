/*
 * Builds the login-only saCreateAlbum request by wrapping the given Album and member uin list in
 * an sa_create_album_req stored in req.
 */
package com.syteria.album.share.business.protocol;

import NS_SHARE_ALBUM.Album;
import NS_SHARE_ALBUM.sa_create_album_req;

import com.syteria.common.protocol.request.QZoneRequest;

import java.util.ArrayList;

public class QZoneNewShareAlbumRequest extends QZoneRequest {
    private static final String curCMD = "saCreateAlbum";

    /**
     * uinList goes in exactly as given, so a null list reaches the request as null.
     */
    public QZoneNewShareAlbumRequest(Album album, ArrayList uinList) {
        super(curCMD);
        sa_create_album_req create_album_req = new sa_create_album_req();
        create_album_req.album = album;
        create_album_req.uinlist = uinList;
        this.req = create_album_req;
    }

    @Override
    public String getCmdString() {
        return "saCreateAlbum";
    }

    @Override
    public boolean isLoginRequired() {
        return true;
    }
}
