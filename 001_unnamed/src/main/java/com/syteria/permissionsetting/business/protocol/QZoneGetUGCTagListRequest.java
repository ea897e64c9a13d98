/*
 * Builds a getTagList request for one account with ifGetFriendGroup set to 1, so friend groups are
 * asked for along with the tags. The command string is used for both the superclass and
 * getCmdString.
 */
package com.syteria.permissionsetting.business.protocol;

import NS_MOBILE_TAGLIST.GetTagListReq;

import com.syteria.common.protocol.request.QZoneRequest;

/**
 * 获取标签列表请求（同时获取QQ分组）
 * getTagList
 */
public class QZoneGetUGCTagListRequest extends QZoneRequest {

    private static final String TAG_LIST_COMMAND = "getTagList";

    public QZoneGetUGCTagListRequest(long uin) {
        super(TAG_LIST_COMMAND);

        GetTagListReq payload = new GetTagListReq();
        payload.uin = uin;
        payload.fingerPrint = "";
        payload.ifGetFriendGroup = 1;

        req = payload;
    }

    @Override
    public String getCmdString() {
        return TAG_LIST_COMMAND;
    }

    @Override
    public String getRequestKey() {
        return getDefaultRequestKey();
    }
}
