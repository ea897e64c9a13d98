package com.syteria.album.business.protocol;

import NS_MOBILE_PHOTO.move_batch_photo_req;

import com.syteria.common.protocol.request.QZoneRequest;

/**
 * Moves a batch of photos from one album to another.
 */
public class QZoneMoveBatchPhotosRequest extends QZoneRequest {
    public static final String CMD = "moveBatchPhotos";

    public QZoneMoveBatchPhotosRequest(move_batch_photo_req req) {
        super(CMD);
        this.req = req;
    }

    @Override
    public String getCmdString() {
        return CMD;
    }
}
