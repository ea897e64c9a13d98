/*
 * Builds the getDetail command for one feed, storing the caller's uin, app id, feed id as cellid
 * and hash key as subid in a mobile_detail_req. One constructor fixes the paging fields; the other
 * takes them from the caller. getCacheKey reads the stored body back and gives refresh types 2 and
 * 6 a separate key.
 */
package com.syteria.detail.business.protocol;

import NS_MOBILE_FEEDS.mobile_detail_req;

import com.syteria.common.protocol.request.QZoneRequest;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.Map;

public class QzoneGetFeedDetailRequest extends QZoneRequest {
    private static final String OPERATION_NAME = "getDetail";

    public QzoneGetFeedDetailRequest(long uin, int appid, String feedId, String hashKey, Map passThrough) {
        super("getDetail");
        mobile_detail_req req = new mobile_detail_req();
        req.appid = appid;
        req.cellid = feedId;
        req.subid = hashKey;
        // Seven is neither 2 nor 6, so requests from this constructor always use the plain base
        // cache key.
        req.refresh_type = 7;
        req.attach_info = "";
        req.count = 20;
        req.busi_param = passThrough;
        req.uin = uin;
        this.req = req;
    }

    /**
     * Same body as above, but refresh_type, attach_info and count come from the caller;
     * refresh_type later decides the cache key.
     */
    public QzoneGetFeedDetailRequest(long uin, int appid, String feedId, String hashKey, int refresh_type, String attach_info, int count, Map passThrough) {
        super("getDetail");
        mobile_detail_req req = new mobile_detail_req();
        req.appid = appid;
        req.cellid = feedId;
        req.subid = hashKey;
        req.refresh_type = refresh_type;
        req.attach_info = attach_info;
        req.count = count;
        req.busi_param = passThrough;
        req.uin = uin;
        this.req = req;
    }

    @Override
    public String getCmdString() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfrMQdhfcbCOpsQh45+LiRUwxC6Amwh4WtaHzJt4rwKOl8c6jwApLOEExtyx6H9vt3QIwsTr5QRflgx48ixvzT/s=", 0);
        return OPERATION_NAME;
    }

    @Override
    public String getCacheKey() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfrMQdhfcbCOpsQh45+LiRUwxC6Amwh4WtaHzJt4rwKOl8c6jwApLOEExtyx6H9vt3c6W8txwEwMd1sUeUWy8oe/0DjqMUMivHA==", 0);
        String baseCacheKey = getBaseCacheKey();
        // The cast holds because both constructors store a mobile_detail_req in req.
        mobile_detail_req req = (mobile_detail_req) this.req;
        // For example, refresh_type 2 gives the base key plus "MoreComment", while 7 returns the
        // base key unchanged.
        if (req.refresh_type != 2 && req.refresh_type != 6) {
            return baseCacheKey;
        }
        return baseCacheKey + "MoreComment";
    }
}
