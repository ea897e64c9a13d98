/*
 * Builds a setCareList request that applies one action to exactly one user. The uin is wrapped in
 * an s_user and placed as the sole entry of an s_special list. That list and the action go into a
 * mobile_sub_setspecial_req stored in the inherited req, and the key comes from the base class
 * default.
 */
package com.syteria.homepage.business.protocol;

import NS_MOBILE_MAIN_PAGE.mobile_sub_setspecial_req;
import NS_MOBILE_MAIN_PAGE.s_special;
import NS_MOBILE_MAIN_PAGE.s_user;

import com.syteria.common.protocol.request.QZoneRequest;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;

import mqq.app.MobileQQ;

public class QZoneSetSpecialCareRequest extends QZoneRequest {
	private final static String COMMAND_NAME = "setCareList";
	
	public QZoneSetSpecialCareRequest(long uin, int action) {
		super(COMMAND_NAME);
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			System.out.print(MobileQQ.class);
		}
		mobile_sub_setspecial_req req = new mobile_sub_setspecial_req();
		s_user user = new s_user();
		user.uin = uin;
		s_special special = new s_special();
		// allnum is 1 because datalist receives exactly the one user added just below.
		special.allnum = 1;
		special.datalist = new ArrayList<s_user>();
		special.datalist.add(user);
		
		req.action = action;
		req.special = special;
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
