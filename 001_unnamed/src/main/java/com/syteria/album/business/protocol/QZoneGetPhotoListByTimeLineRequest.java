package com.syteria.album.business.protocol;

import NS_MOBILE_PHOTO.get_photo_list_bytimeline_req;

import com.syteria.common.protocol.request.QZoneRequest;

/**
 * Asks for the photos of an album that fall in a part of its time line.
 */
public class QZoneGetPhotoListByTimeLineRequest extends QZoneRequest {
    public static final String CMD = "getPhotoListByTimeLine";

    public QZoneGetPhotoListByTimeLineRequest(get_photo_list_bytimeline_req req) {
        super(CMD);
        this.req = req;
    }

    @Override
    public String getCmdString() {
        return CMD;
    }
}
