/*
 * Builds a setVisitorNotify request that applies one operation to a single friend. The given fuin
 * becomes the only element of fuin_vec in a mobile_set_visitor_notify_list_req, which is stored in
 * the inherited req. The base default supplies the request key.
 */
package com.syteria.homepage.business.protocol;

import NS_MOBILE_MAIN_PAGE.mobile_set_visitor_notify_list_req;

import com.syteria.common.protocol.request.QZoneRequest;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;

import mqq.app.MobileQQ;

public class QZoneVisitNotifySettingRequest extends QZoneRequest {
	private static final String COMMAND_NAME = "setVisitorNotify";
	public QZoneVisitNotifySettingRequest(long fuin, int operation,String comment_letter){
		super(COMMAND_NAME);
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			System.out.print(MobileQQ.class);
		}
		mobile_set_visitor_notify_list_req req = new mobile_set_visitor_notify_list_req();
		req.operation = operation;
		// fuin_vec is a list field, so the single id is wrapped in a one-element list.
		ArrayList<Long> fuins_vec = new ArrayList<Long>();
		fuins_vec.add(fuin);
		req.fuin_vec = fuins_vec;
		this.req = req;
	}

	@Override
	public String getRequestKey() {
		return getDefaultRequestKey();
	}

	@Override
	public String getCmdString() {
		return COMMAND_NAME;
	}

}
