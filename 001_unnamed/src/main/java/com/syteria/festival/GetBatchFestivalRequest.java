/*
 * Builds the batch festival query. Each non-null day item from the caller is copied field by field
 * into a protocol item, and the resulting list and the type go into a FestivalGetReq stored in the
 * base class's req. getResp reads the base class's rsp back as a FestivalGetRsp.
 */
package com.syteria.festival;

import NS_QZONE_FESTIVAL.FestivalGetReq;
import NS_QZONE_FESTIVAL.FestivalGetReqItem;
import NS_QZONE_FESTIVAL.FestivalGetRsp;

import com.syteria.common.protocol.request.QZoneRequest;

import java.util.ArrayList;

/**
 * Asks which festivals fall on the given days. The result goes out under eventId.
 */
public class GetBatchFestivalRequest extends QZoneRequest {
    public static final String CMD = "getBatchFestival";
    /** what of the result of a batch festival request. */
    public static final int EVENT_BATCH_FESTIVAL = 1000180;

    /**
     * Public and not final, so a caller may reassign it for each request; it starts as
     * EVENT_BATCH_FESTIVAL.
     */
    public int eventId = EVENT_BATCH_FESTIVAL;

    public GetBatchFestivalRequest(ArrayList<FestivalReqItemInfo> items, int type) {
        super(CMD);
        FestivalGetReq request = new FestivalGetReq();
        ArrayList<FestivalGetReqItem> reqItems = new ArrayList<FestivalGetReqItem>();
        // A null list, or one holding only nulls, still yields a request, with an empty item
        // vector.
        if (items != null) {
            for (FestivalReqItemInfo info : items) {
                if (info == null) {
                    continue;
                }
                FestivalGetReqItem item = new FestivalGetReqItem();
                item.time = info.time;
                item.year = info.year;
                item.month = info.month;
                item.mdays = info.mDays;
                reqItems.add(item);
            }
        }
        request._vec_items = reqItems;
        request.type = type;
        this.req = request;
    }

    public FestivalGetRsp getResp() {
        // A null rsp passes through as null; an rsp of any other type throws ClassCastException.
        return (FestivalGetRsp) this.rsp;
    }

    @Override
    public String getCmdString() {
        return CMD;
    }
}
