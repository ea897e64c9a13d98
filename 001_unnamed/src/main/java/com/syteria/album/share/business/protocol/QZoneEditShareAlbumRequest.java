/*
 * Builds the login-only saEditAlbum request. The constructor fills an sa_edit_album_req with the
 * album id, type and name, adds member uins converted from s_user objects, and stores it in req.
 * The raw arguments also stay readable in public fields.
 */
package com.syteria.album.share.business.protocol;

import NS_MOBILE_FEEDS.s_user;

import NS_SHARE_ALBUM.sa_edit_album_req;

import com.syteria.common.protocol.request.QZoneRequest;

import java.util.ArrayList;

public class QZoneEditShareAlbumRequest extends QZoneRequest {
    private static final String curCMD = "saEditAlbum";
    public String albumId;
    public int type;
    public ArrayList users;

    public QZoneEditShareAlbumRequest(String albumid, int type, String name, ArrayList users) {
        super("saEditAlbum");
        sa_edit_album_req edit_album_req = new sa_edit_album_req();
        edit_album_req.albumid = albumid;
        edit_album_req.type = type;
        edit_album_req.name = name;
        // A null or empty list leaves uinlist unset on the request.
        if (users != null && users.size() > 0) {
            edit_album_req.uinlist = getUsersUinList(users);
        }
        this.req = edit_album_req;
        this.albumId = albumid;
        this.type = type;
        this.users = users;
    }

    @Override
    public String getCmdString() {
        return "saEditAlbum";
    }

    @Override
    public boolean isLoginRequired() {
        return true;
    }

    /**
     * List order is kept, so users with uin 1001 and 1002 give [1001L, 1002L]. Any element that is
     * not an s_user makes the cast throw ClassCastException.
     */
    private static ArrayList getUsersUinList(ArrayList users) {
        ArrayList uinlist = new ArrayList();
        for (s_user user : (ArrayList<s_user>) users) {
            uinlist.add(Long.valueOf(user.uin));
        }
        return uinlist;
    }
}
