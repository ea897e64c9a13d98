/*
 * Builds the payload for the "qunGetBatchPhoto" command, which fetches up to count photos of one
 * batch in a qun album. The payload goes into the inherited req field. The reply is read back from
 * the inherited rsp through getPhotoListResponse, and the service name adds a fixed suffix to the
 * default one.
 */
package com.syteria.qun.business.protocol;

import NS_MOBILE_QUN.qun_get_batch_photo_req;
import NS_MOBILE_QUN.qun_get_photo_list_rsp;

import com.syteria.common.protocol.request.QZoneRequest;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class QZoneQunBatchPhotoRequest extends QZoneRequest {
    private static final String COMMAND_NAME = "qunGetBatchPhoto";

    public QZoneQunBatchPhotoRequest(String qunId, String albumId, String batchId, int count, String attachInfo) {
        super(COMMAND_NAME);
        qun_get_batch_photo_req batch_photo_req = new qun_get_batch_photo_req();
        batch_photo_req.qunid = qunId;
        batch_photo_req.albumid = albumId;
        batch_photo_req.batchid = batchId;
        batch_photo_req.count = count;
        // A null attachInfo is sent as an empty string, so the payload field is never null.
        if (attachInfo == null) {
            attachInfo = "";
        }
        batch_photo_req.attach_info = attachInfo;
        this.req = batch_photo_req;
    }

    @Override
    public String getCmdString() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HW+dzU8sW6LH4Q1FXbvf+SZJL8FTu+/xibtCyuWK//MgmFZP6Fp3qr3toio1yAl1+UQUuSC3uW3h+IPCsYmRVOWLsIarWCOlUc=", 0);
        return COMMAND_NAME;
    }

    public qun_get_photo_list_rsp getPhotoListResponse() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HW+dzU8sW6LH4Q1FXbvf+SZJL8FTu+/xibtCyuWK//MgmFZP6Fp3qr3toio1yAl1+UQUuSC3uW3hwAqTk1T8dwbnivA/P4xVL0=", 0);
        // Returns null while no reply is stored, and throws ClassCastException if rsp holds
        // another response type.
        return (qun_get_photo_list_rsp) rsp;
    }

    @Override
    public String getServiceName() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HW+dzU8sW6LH4Q1FXbvf+SZJL8FTu+/xibtCyuWK//MgmFZP6Fp3qr3toio1yAl1+UQUuSC3uW3hxCf0ihljqbefN7P6D+gjxwlt9YdwG39ZA==", 0);
        // Unlike the comment request, which uses the default service name unchanged, this appends
        // "QunPhoto" to it.
        return getDefaultServiceName() + "QunPhoto";
    }
}
