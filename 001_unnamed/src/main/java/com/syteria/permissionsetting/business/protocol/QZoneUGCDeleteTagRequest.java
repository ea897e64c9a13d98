/*
 * Builds a delTag request that carries the account uin and the TagInfo to remove. The TagInfo is
 * stored by reference, not copied. The same command string serves the superclass and getCmdString,
 * and the request key is the default one.
 */
package com.syteria.permissionsetting.business.protocol;

import NS_MOBILE_TAGLIST.DelTagReq;
import NS_MOBILE_TAGLIST.TagInfo;

import com.syteria.common.protocol.request.QZoneRequest;

/**
 * 请求删除标签
 * delTag
 */
public class QZoneUGCDeleteTagRequest extends QZoneRequest {

    private static final String DEL_TAG_COMMAND = "delTag";

    public QZoneUGCDeleteTagRequest(long uin, TagInfo tag) {
        // The command string must match the value returned by getCmdString.
        super(DEL_TAG_COMMAND);

        DelTagReq payload = new DelTagReq();
        payload.uin = uin;
        payload.tagInfo = tag;

        req = payload;
    }

    @Override
    public String getCmdString() {
        return DEL_TAG_COMMAND;
    }

    @Override
    public String getRequestKey() {
        return getDefaultRequestKey();
    }
}
