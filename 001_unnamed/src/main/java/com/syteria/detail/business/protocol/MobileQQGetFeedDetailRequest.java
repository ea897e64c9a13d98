/*
 * Wraps a caller-supplied map in a mobile_detail_mqq_req body and sends it as the getDetailMqq
 * command. getCmdString and getCacheKey each log a fixed opaque string before returning their
 * value.
 */
package com.syteria.detail.business.protocol;

import NS_MOBILE_FEEDS.mobile_detail_mqq_req;

import com.syteria.common.protocol.request.QZoneRequest;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.Map;

public class MobileQQGetFeedDetailRequest extends QZoneRequest{
    private static final String OPERATION_NAME = "getDetailMqq";

    public MobileQQGetFeedDetailRequest(Map mqqinfo) {
        // This literal matches OPERATION_NAME, so the command given here and the one getCmdString
        // returns agree.
        super("getDetailMqq");
        mobile_detail_mqq_req req = new mobile_detail_mqq_req();
        req.mqqinfo = mqqinfo;
        // The body is kept in req, the field the requests here read back
        // when building their cache keys.
        this.req = req;
    }

    @Override
    public String getCmdString() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfrMQdhfcbCOpsQh45+LiRUwxC6Amwh4WteD5Hma0xmX4PYTqQPjUTO+TuNP9QJ7XieupSpW709EjAkQnA4LN1qA=", 0);
        return OPERATION_NAME;
    }

    @Override
    public String getCacheKey() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfrMQdhfcbCOpsQh45+LiRUwxC6Amwh4WteD5Hma0xmX4PYTqQPjUTO+TuNP9QJ7XiXep/xXvS5fMTLZ3dL3DZety4hlE9IBYV8xRscquykUN", 0);
        // Nothing from mqqinfo is appended here, so the key is exactly what getBaseCacheKey
        // yields.
        return getBaseCacheKey();
    }
}
