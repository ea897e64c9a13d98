/*
 * Builds the request that fetches the space-right settings of one uin, held in a
 * mobile_sub_getspaceright_req. Both constructors pass the same command to the QZoneRequest base
 * and store the filled request in the inherited req field. getCmdString returns that command, and
 * getRequestData defers to the base class's default request data.
 */
package com.syteria.permissionsetting.business.protocol;

import NS_MOBILE_MAIN_PAGE.mobile_sub_getspaceright_req;

import com.syteria.common.protocol.request.QZoneRequest;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

/**
 * 后台协议类,用于获取空间权限信息
 * 
 */
public class QZoneGetSpaceRightRequest extends QZoneRequest {
	
	private static final String getSpaceRightCommand = "getspaceright";
	
	public QZoneGetSpaceRightRequest(long uin){
		// Keep this command equal to the one returned by getCmdString.
		super(getSpaceRightCommand);
		mobile_sub_getspaceright_req req = new mobile_sub_getspaceright_req();
		req.uin = uin;
		// Same as calling the two-argument constructor with false.
		req.getDetail = 0;
		this.req = req;
	}
	
	public QZoneGetSpaceRightRequest(long uin, boolean getDetail){
		super(getSpaceRightCommand);
		mobile_sub_getspaceright_req req = new mobile_sub_getspaceright_req();
		req.uin = uin;
		// The boolean is sent as an int flag: true becomes 1, false becomes 0.
		req.getDetail = getDetail? 1 : 0;
		this.req = req;
	}

	@Override
	public String getCmdString() {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXKZZjA2VQ9WTrG34Okl9YqR9EthfTb1tH7jnAzBzi7AMI7EdTHRQKV9X09StEQNK4uHo6Zmne7T6tzF7fPw8DX66lKlbvT0SMCRCcDgs3WoA==", 0);
		return getSpaceRightCommand;
	}

	@Override
	public String getRequestData() {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXKZZjA2VQ9WTrG34Okl9YqR9EthfTb1tH7jnAzBzi7AMI7EdTHRQKV9X09StEQNK4uHo6Zmne7T6tzF7fPw8DXd6n/Fe9Ll8xMtnd0vcNl63LiGUT0gFhXzFGxyq7KRQ0=", 0);
		return this.getDefaultRequestData();
	}
	
}
