/*
 * Wraps a del_batch_photo_req built by the caller and sends it under the delBatchPhotos command;
 * the constructor and getCmdString both take CMD, so they always agree.
 */
package com.syteria.album.business.protocol;

import NS_MOBILE_PHOTO.del_batch_photo_req;

import com.syteria.common.protocol.request.QZoneRequest;

/**
 * Deletes a batch of an album's photos.
 */
public class QZoneDelBatchPhotosRequest extends QZoneRequest {
    public static final String CMD = "delBatchPhotos";

    public QZoneDelBatchPhotosRequest(del_batch_photo_req req) {
        super(CMD);
        this.req = req;
    }

    @Override
    public String getCmdString() {
        return CMD;
    }
}
