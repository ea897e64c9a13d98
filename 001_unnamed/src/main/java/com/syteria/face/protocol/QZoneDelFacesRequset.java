/*
 * Fills a del_faces_req with an album id, a face list, a source value, extra data and the owner's
 * uin, and sends it under the command name quanRenDelFaces. getRequestData defers to the parent's
 * getDefaultRequestData. The request is marked as needing a logged-in user.
 */
package com.syteria.face.protocol;

import NS_MOBILE_PHOTO.del_faces_req;
import NS_MOBILE_PHOTO.stFaceTwitterExtData;

import com.syteria.common.protocol.request.QZoneRequest;

import java.util.ArrayList;

public class QZoneDelFacesRequset
        extends QZoneRequest {
    private static final String COMMAND = "quanRenDelFaces";

    public QZoneDelFacesRequset(String albumid, ArrayList facelist, int quanfrom, stFaceTwitterExtData extdata, long owneruin) {
        // The name passed to super and the one returned by getCmdString must both stay equal to
        // COMMAND.
        super("quanRenDelFaces");
        del_faces_req request = new del_faces_req();
        request.albumid = albumid;
        request.facelist = facelist;
        request.quanfrom = quanfrom;
        request.owneruin = owneruin;
        request.extdata = extdata;
        // req is assigned only after every field is set, so the parent never sees a half-filled
        // body.
        this.req = request;
    }

    @Override
    public String getCmdString() {
        return "quanRenDelFaces";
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
