/*
 * Builds a modTag request that carries the account uin and the changed TagInfo. The TagInfo is
 * stored by reference, not copied. The same command string serves the superclass and getCmdString,
 * and the request key is the default one.
 */
package com.syteria.permissionsetting.business.protocol;

import NS_MOBILE_TAGLIST.ModTagReq;
import NS_MOBILE_TAGLIST.TagInfo;

import com.syteria.common.protocol.request.QZoneRequest;

/**
 * 请求修改标签
 * modTag
 */
public class QZoneUGCModifyTagRequest extends QZoneRequest {

    private static final String MOD_TAG_COMMAND = "modTag";

    public QZoneUGCModifyTagRequest(long uin, TagInfo tag) {
        // The command string must match the value returned by getCmdString.
        super(MOD_TAG_COMMAND);

        ModTagReq payload = new ModTagReq();
        payload.uin = uin;
        payload.tagInfo = tag;

        req = payload;
    }

    @Override
    public String getCmdString() {
        return MOD_TAG_COMMAND;
    }

    @Override
    public String getRequestKey() {
        return getDefaultRequestKey();
    }
}
