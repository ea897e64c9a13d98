/*
 * Wraps a modify_travel_photo_scence_req built by the caller and sends it under the
 * modTravelScence command; CMD goes both to the base constructor and out of getCmdString, so
 * changing it changes both.
 */
package com.syteria.album.business.protocol;

import NS_MOBILE_PHOTO.modify_travel_photo_scence_req;

import com.syteria.common.protocol.request.QZoneRequest;

/**
 * Changes the scene (place) a travel album groups photos under.
 */
public class QZoneOperateTravelPhotoSceneRequest extends QZoneRequest {
    public static final String CMD = "modTravelScence";

    public QZoneOperateTravelPhotoSceneRequest(modify_travel_photo_scence_req req) {
        super(CMD);
        this.req = req;
    }

    @Override
    public String getCmdString() {
        return CMD;
    }
}
