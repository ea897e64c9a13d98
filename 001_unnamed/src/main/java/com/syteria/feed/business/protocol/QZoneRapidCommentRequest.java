/*
 * Builds a request under one command constant that carries the timestamp of the previous fetch,
 * keyed by the superclass default.
 */
package com.syteria.feed.business.protocol;

import NS_MOBILE_USERLOGO_TIMESTAMP.mobile_get_rc_tab_req;

import com.syteria.common.protocol.request.QZoneRequest;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class QZoneRapidCommentRequest extends QZoneRequest {
	private static final String rcTabListCmd = "getRcTabList";

	@Override
	public String getCmdString() {
		return rcTabListCmd;
	}

	@Override
	public String getRequestKey() {
		return getDefaultRequestKey();
	}

	public QZoneRapidCommentRequest(long lastGetTs) {
		super(rcTabListCmd);
		// Keeps MobileQQ referenced to avoid class pre-verification
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			System.out.print(MobileQQ.class);
		}
		// The message is built empty and then given last_timestamp, because only that field is
		// filled here.
		mobile_get_rc_tab_req req = new mobile_get_rc_tab_req();
		req.last_timestamp = lastGetTs;
		this.req = req;
	}
}
