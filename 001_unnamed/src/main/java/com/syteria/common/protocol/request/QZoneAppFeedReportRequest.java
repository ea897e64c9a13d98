/*
 * Builds a "visitReport" request whose body is a mobile_visit_report_req holding a list of
 * s_visit_record entries. One constructor wraps a single record built from its arguments, and
 * another takes a caller's list as it is. The same list is kept for getVisitRecordCount, and the
 * request data comes from the base class default.
 */
package com.syteria.common.protocol.request;

import NS_MOBILE_EXTRA.mobile_visit_report_req;
import NS_MOBILE_EXTRA.s_visit_record;

import java.util.ArrayList;

public class QZoneAppFeedReportRequest extends QZoneRequest {
    private static final String CMD_STRING = "visitReport";
    private ArrayList visitRecords;

    /**
     * Leaves req unset.
     */
    public QZoneAppFeedReportRequest() {
        super("visitReport");
    }

    public QZoneAppFeedReportRequest(int appid, long fuin, String srcId, int subid, long gameId) {
        super("visitReport");
        mobile_visit_report_req req = new mobile_visit_report_req();
        ArrayList list = new ArrayList();
        s_visit_record record = new s_visit_record();
        record.appid = appid;
        record.fuin = fuin;
        record.srcId = srcId;
        record.subid = subid;
        record.gameId = gameId;
        list.add(record);
        req.vec_visit_record = list;
        // The request body and visitRecords point to the same one-element list, so the count here
        // is 1.
        this.visitRecords = list;
        this.req = req;
    }

    public QZoneAppFeedReportRequest(ArrayList vec_visit_record) {
        super("visitReport");
        mobile_visit_report_req req = new mobile_visit_report_req();
        req.vec_visit_record = vec_visit_record;
        // The list is not copied, so later changes the caller makes to it show up both in the sent
        // body and in the count.
        this.visitRecords = vec_visit_record;
        this.req = req;
    }

    public int getVisitRecordCount() {
        // Returns 0 after the no-argument constructor or when a null list was passed in.
        return this.visitRecords == null ? 0 : this.visitRecords.size();
    }

    @Override
    public String getCmdString() {
        return "visitReport";
    }

    @Override
    public String getRequestData() {
        return this.getDefaultRequestData();
    }
}
