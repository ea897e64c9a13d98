/*
 * Builds an invite-registration body that carries two uins and stores it in the inherited req
 * field. getUrl returns the base URL unchanged and getCmdString returns the shared constant. No
 * typed response accessor is defined here.
 */
package com.syteria.homepage.business.protocol;

import NS_MOBILE_INVTRSTQZONE.InviteRegistQzoneReq;

import com.syteria.common.protocol.request.QZoneRequest;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

/**
 * Sends the host and visitor uins under "inviteRegistQzone", using one constant for both super and
 * getCmdString.
 */
public class QZoneInviteOpenUpRequest extends QZoneRequest {
    private static final String INVITE_REGIST_CMD = "inviteRegistQzone";

    public QZoneInviteOpenUpRequest(long hostUin, long visitorUin) {
        super(INVITE_REGIST_CMD);
        InviteRegistQzoneReq req = new InviteRegistQzoneReq();
        req.iHostUin = hostUin;
        // The visitorUin parameter is stored under the field name iInviteUin.
        req.iInviteUin = visitorUin;
        // The local req hides the inherited field of the same name, so this.req is what reaches
        // the field.
        this.req = req;
    }

    @Override
    public String getUrl() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79ty6OE4N/uT4e2le1Smz4h4O7+rzeLaBqVfM5r4uA0AxyUeYdIkLNa8VZmS/+D/WTsjNkhkj2Jkj+HulwOPFi3pgNRkEvpwo2y7CGq1gjpVH", 0);
        return getBaseUrl();
    }

    @Override
    public String getCmdString() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79ty6OE4N/uT4e2le1Smz4h4O7+rzeLaBqVfM5r4uA0AxyUeYdIkLNa8VZmS/+D/WTqNLe4aEU1k0Wo+5L72979M=", 0);
        return INVITE_REGIST_CMD;
    }
}
