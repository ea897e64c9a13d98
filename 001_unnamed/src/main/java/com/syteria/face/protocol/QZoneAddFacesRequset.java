/*
 * Fills an add_faces_req with an album id, a face list, a source value, extra data and the owner's
 * uin, and sends it under the command name quanRenAddFaces. getRequestData defers to the parent's
 * getDefaultRequestData. The request is marked as needing a logged-in user.
 */
package com.syteria.face.protocol;

import NS_MOBILE_PHOTO.add_faces_req;
import NS_MOBILE_PHOTO.stFaceTwitterExtData;

import com.syteria.common.protocol.request.QZoneRequest;

import java.util.ArrayList;

public class QZoneAddFacesRequset
        extends QZoneRequest {
    private static final String COMMAND = "quanRenAddFaces";

    public QZoneAddFacesRequset(String albumid, ArrayList facelist, int quanfrom, stFaceTwitterExtData extdata, long owneruin) {
        // The name passed to super and the one returned by getCmdString must both stay equal to
        // COMMAND.
        super("quanRenAddFaces");
        add_faces_req request = new add_faces_req();
        request.albumid = albumid;
        request.facelist = facelist;
        request.quanfrom = quanfrom;
        request.extdata = extdata;
        request.owneruin = owneruin;
        // req is assigned only after every field is set, so the parent never sees a half-filled
        // body.
        this.req = request;
    }

    @Override
    public String getCmdString() {
        return "quanRenAddFaces";
    }

    @Override
    public String getRequestData() {
        return getDefaultRequestData();
    }

    @Override
    public boolean isLoginRequired() {
        return true;
    }
}
