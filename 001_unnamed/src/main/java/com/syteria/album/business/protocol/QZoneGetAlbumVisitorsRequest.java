/*
 * Builds a visitor-list request for one feed item: the constructor copies its arguments into a
 * mobile_sub_get_ugc_visit_req, stores it in the inherited req field, and registers the same
 * command string that getCmdString reports.
 */
package com.syteria.album.business.protocol;

import NS_MOBILE_FEEDS.cell_id;

import NS_MOBILE_MAIN_PAGE.mobile_sub_get_ugc_visit_req;

import com.syteria.common.protocol.request.QZoneRequest;

import java.util.Map;

/**
 * 获取访问相册的人
 */
public class QZoneGetAlbumVisitorsRequest extends QZoneRequest{
	private static final String UGC_VISITOR_COMMAND="getUgcVisitor";

    public QZoneGetAlbumVisitorsRequest(long uin, int appid, String feedId, String page,Map busiParam) {
        super(UGC_VISITOR_COMMAND);

        mobile_sub_get_ugc_visit_req req=new mobile_sub_get_ugc_visit_req();
        req.uin=uin;
        req.appid=appid;
        // Only feedId identifies the item; the second cell_id argument is left empty.
        req.ugcId=new cell_id(feedId,"");
        req.page=page;
        req.busi_param=busiParam;


        this.req=req;
    }

    @Override
    public String getCmdString() {
        // Keep this equal to the command passed to super in the constructor.
        return UGC_VISITOR_COMMAND;
    }

}
