/*
 * Builds a getUgcRightList request that names one content item by owner uin, app id, platform and
 * data id, together with a list type. The same command string goes to the superclass and is
 * returned by getCmdString. getRequestKey uses the default key.
 */
package com.syteria.permissionsetting.business.protocol;

import NS_MOBILE_MAIN_PAGE.mobile_sub_get_ugcright_list_req;
import NS_MOBILE_MAIN_PAGE.s_ugc_data_key;

import com.syteria.common.protocol.request.QZoneRequest;

/**
 * 获取权限列表请求
 * getUgcRightList
 */
public class QZoneGetUGCRightListRequest extends QZoneRequest {

    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_CUSTOM = 1;
    public static final int PLATFORM_DEFAULT = 0;
    public static final int PLATFORM_ALT = 1;

    private static final int DEFAULT_SCENE = 4;
    private static final int UGC_APP_ID = 311;

    private static final String RIGHT_LIST_COMMAND = "getUgcRightList";

    public QZoneGetUGCRightListRequest(long uin, int type, String ugcId, int appId) {
        // The command string is shared with getCmdString, so both must match.
        super(RIGHT_LIST_COMMAND);

        s_ugc_data_key udk = new s_ugc_data_key();
        udk.uin = uin;
        udk.appid = appId;
        // Platform is fixed at PLATFORM_DEFAULT, while the caller's appId is used as given.
        udk.platform = PLATFORM_DEFAULT;
        udk.dataid = ugcId;

        mobile_sub_get_ugcright_list_req payload = new mobile_sub_get_ugcright_list_req();
        payload.udk = udk;
        // type is copied as given, with no check against TYPE_DEFAULT or TYPE_CUSTOM.
        payload.type = type;

        req = payload;
    }

    @Override
    public String getCmdString() {
        return RIGHT_LIST_COMMAND;
    }

    @Override
    public String getRequestKey() {
        return getDefaultRequestKey();
    }
}
