/*
 * Builds the outgoing request for the delMainVisit command. A constructor fills a
 * mobile_sub_del_visit_req with uin, hostUin, source, vtime and mod, and can also add contentid
 * and add_to_hidelist. It then stores the request in the inherited req field, while getCmdString
 * and getRequestKey name and key it for the base QZoneRequest.
 */
package com.syteria.homepage.business.protocol;

import NS_MOBILE_MAIN_PAGE.mobile_sub_del_visit_req;

import com.syteria.common.protocol.request.QZoneRequest;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class QZoneDelVisitorRequest extends QZoneRequest {
	private static final String COMMAND_NAME = "delMainVisit";
	
	/**
	 * Leaves the inherited req unset; only the other two constructors populate it.
	 */
	public QZoneDelVisitorRequest(){}
	public QZoneDelVisitorRequest(long uin, long hostUin, byte source,
			long vtime, byte mod) {
		super(COMMAND_NAME);
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			System.out.print(MobileQQ.class);
		}
		mobile_sub_del_visit_req req = new mobile_sub_del_visit_req();
		req.uin = uin;
		req.hostUin = hostUin;
		req.source = source;
		req.vtime = vtime;
		req.mod = mod;
		this.req = req;
	}
	
	/**
	 * Same fields as above plus contentid and add_to_hidelist, without the MobileQQ class-loading
	 * step.
	 */
	public QZoneDelVisitorRequest(long uin, long hostUin, byte source,
			long vtime, byte mod, String contentid, boolean add_to_hidelist) {
		super(COMMAND_NAME);
		mobile_sub_del_visit_req req = new mobile_sub_del_visit_req();
		req.uin = uin;
		req.hostUin = hostUin;
		req.source = source;
		req.vtime = vtime;
		req.mod = mod;
		req.contentid = contentid;
		req.add_to_hidelist = add_to_hidelist;
		this.req = req;
	}


	@Override
	public String getCmdString() {
		return COMMAND_NAME;
	}

	@Override
	public String getRequestKey() {
		return getDefaultRequestKey();
	}
}
