/*
 * Builds a read-only request for face records, filling a get_faces_req with the album, photo ids,
 * state, owner, URLs and paging window.
 */
package com.syteria.face.protocol;

import NS_MOBILE_PHOTO.get_faces_req;

import com.syteria.common.protocol.request.QZoneRequest;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;

import mqq.app.MobileQQ;

/**
 * 按照条件获取人脸信息
 */
public class QZoneGetFacesRequset extends QZoneRequest {
    private static final String CMD_STRING = "quanRenGetFaces";
    public static final int DEFAULT_FACE_NUM = 30;

    public QZoneGetFacesRequset(String album_id, ArrayList<String> photo_ids, int quan_state, long owner_uin, ArrayList<String> urls, int start, int num) {
        super(CMD_STRING);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        get_faces_req faceReq = new get_faces_req();
        faceReq.albumid = album_id;
        faceReq.photoid = photo_ids;
        faceReq.quanstate = quan_state;
        faceReq.owneruin = owner_uin;
        faceReq.urls = urls;
        // Paging is clamped. A start of zero or below becomes 0, and a count of zero or below
        // becomes DEFAULT_FACE_NUM, so start -5 with num 0 asks for 30 faces from position 0.
        faceReq.start = start <= 0 ? 0 : start;
        faceReq.num = num <= 0 ? DEFAULT_FACE_NUM : num;
        req = faceReq;

    }

    @Override
    public String getRequestKey() {
        // The command string also serves as the request key.
        return CMD_STRING;

    }

    @Override
    public String getReportEventName() {
        return getCmdString();

    }

    @Override
    public boolean isWriteOperation() {
        return false;

    }

}
