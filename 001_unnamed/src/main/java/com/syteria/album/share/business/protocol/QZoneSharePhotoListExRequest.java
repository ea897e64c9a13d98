/*
 * Builds the saGetPhotoListEx request by copying the album id, curlloc, url, left, right and type
 * into an sa_get_photo_list_ex_req. getResponse casts the inherited rsp to the matching response
 * type.
 */
package com.syteria.album.share.business.protocol;

import NS_SHARE_ALBUM.sa_get_photo_list_ex_req;
import NS_SHARE_ALBUM.sa_get_photo_list_ex_rsp;

import com.syteria.common.protocol.request.QZoneRequest;

public class QZoneSharePhotoListExRequest extends QZoneRequest {
    private static final String CMD_STRING = "saGetPhotoListEx";

    public QZoneSharePhotoListExRequest(String albumid, String curlloc, String url, int left, int right, int type) {
        super("saGetPhotoListEx");
        sa_get_photo_list_ex_req get_photo_list_ex_req = new sa_get_photo_list_ex_req();
        get_photo_list_ex_req.albumid = albumid;
        get_photo_list_ex_req.curlloc = curlloc;
        get_photo_list_ex_req.url = url;
        get_photo_list_ex_req.left = left;
        get_photo_list_ex_req.right = right;
        get_photo_list_ex_req.type = type;
        this.req = get_photo_list_ex_req;
    }

    /**
     * If rsp holds a response of any other type, the cast throws ClassCastException.
     */
    public sa_get_photo_list_ex_rsp getResponse() {
        return (sa_get_photo_list_ex_rsp) this.rsp;
    }

    @Override
    public String getCmdString() {
        // Returns the base command string with SharePhoto appended, not CMD_STRING. Whether login
        // is required is left to the base class default.
        return getBaseCmdString() + "SharePhoto";
    }
}
