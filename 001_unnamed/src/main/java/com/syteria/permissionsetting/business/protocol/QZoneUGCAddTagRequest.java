/*
 * Builds an addTag request from the account uin and a TagInfo. The TagInfo goes into the payload
 * as the same object, not a copy. The command string is shared with getCmdString, and
 * getRequestKey uses the default key.
 */
package com.syteria.permissionsetting.business.protocol;

import NS_MOBILE_TAGLIST.AddTagReq;
import NS_MOBILE_TAGLIST.TagInfo;

import com.syteria.common.protocol.request.QZoneRequest;

/**
 * 请求添加标签
 * addTag
 */
public class QZoneUGCAddTagRequest extends QZoneRequest {

    private static final String ADD_TAG_COMMAND = "addTag";

    public QZoneUGCAddTagRequest(long uin, TagInfo info) {
        // The command string must match the value returned by getCmdString.
        super(ADD_TAG_COMMAND);

        AddTagReq payload = new AddTagReq();
        payload.uin = uin;
        payload.tagInfo = info;
        req = payload;
    }

    @Override
    public String getCmdString() {
        return ADD_TAG_COMMAND;
    }

    @Override
    public String getRequestKey() {
        return getDefaultRequestKey();
    }
}
