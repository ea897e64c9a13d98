package com.syteria.phonetail.protocol;

import NS_MOBILE_EXTRA.GetDeviceInfoReq;

import com.syteria.common.protocol.request.QZoneRequest;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

/**
 * Request that asks for device info for one uin.
 */
public class QZoneGetDeviceInfoRequest extends QZoneRequest {
    public static final String COMMAND_NAME = "getDeviceInfo";

    /**
     * COMMAND_NAME is passed to super and also returned by getServiceName, so changing it changes
     * both the command name and the service command.
     */
    public QZoneGetDeviceInfoRequest(long iUin) {
        super(COMMAND_NAME);
        GetDeviceInfoReq req = new GetDeviceInfoReq();
        req.iUin = iUin;
        this.req = req;
    }

    @Override
    public String getRequestData() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWnt3jicaIgZsMfNTU4aXoTDu/q83i2galXzOa+LgNAMbsHEANFm9d4+S4N4R2ncqbTEJy0wsiE4QIg/NHXlfAC7d4zzmozo+qeK8D8/jFUvQ==", 0);
        return getDefaultRequestData();
    }

    @Override
    public String getServiceName() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWnt3jicaIgZsMfNTU4aXoTDu/q83i2galXzOa+LgNAMbsHEANFm9d4+S4N4R2ncqZDUWomVZeEKK6QthXEKMOK", 0);
        return COMMAND_NAME;
    }
}
