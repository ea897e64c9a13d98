/*
 * Builds a request for visitor notifications: the two-argument constructor wraps the last visit
 * time and extra info in a mobile_sub_get_visit_req stored as req. getCmdString returns the same
 * command constant whichever constructor ran.
 */
package com.syteria.feed.business.protocol;

import NS_MOBILE_MAIN_PAGE.mobile_sub_get_visit_req;

import com.syteria.common.protocol.request.QZoneRequest;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class QZoneGetVisitNotifyRequest extends QZoneRequest {
	private static final String visitNotifyCmd = "getVisitorNotify";

	/**
	 * Sets no command and no req.
	 */
	public QZoneGetVisitNotifyRequest() {
	}

	public QZoneGetVisitNotifyRequest(long lastVisitTime, String extInfo) {
		super(visitNotifyCmd);
		// Keeps MobileQQ referenced to avoid class pre-verification
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			System.out.print(MobileQQ.class);
		}
		this.req = new mobile_sub_get_visit_req(lastVisitTime, extInfo);
	}

	/**
	 * Passes cmd and flag only to the superclass and builds no req, yet getCmdString still reports
	 * visitNotifyCmd.
	 */
	public QZoneGetVisitNotifyRequest(String cmd, boolean flag) {
		super(cmd, flag);
	}

	@Override
	public String getCmdString() {
		return visitNotifyCmd;
	}

	@Override
	public String getRequestKey() {
		return getDefaultRequestKey();
	}
}
