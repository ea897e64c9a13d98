/*
 * Either wraps a batch_del_videos_req the caller built or builds one from an owner and video ids,
 * and sends it under the batchDelVideo command.
 */
package com.syteria.album.business.protocol;

import NS_MOBILE_VIDEO.batch_del_videos_req;

import com.syteria.common.protocol.request.QZoneRequest;

import java.util.ArrayList;

/** Deletes a batch of a user's videos. */
public class QzoneBatchDeleteVideoRequest extends QZoneRequest {
    public static final String CMD = "batchDelVideo";

    public QzoneBatchDeleteVideoRequest(batch_del_videos_req req) {
        super(CMD);
        this.req = req;
    }

    public QzoneBatchDeleteVideoRequest(long ownerUin, ArrayList<String> vids) {
        super(CMD);
        batch_del_videos_req request = new batch_del_videos_req();
        request.uin = ownerUin;
        // A null list becomes an empty one, so the request never carries a null vids field.
        request.vids = vids != null ? vids : new ArrayList<String>();
        this.req = request;
    }

    @Override
    public String getCmdString() {
        return CMD;
    }
}
