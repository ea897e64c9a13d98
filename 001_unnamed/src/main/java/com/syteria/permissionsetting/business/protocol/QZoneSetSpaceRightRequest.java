/*
 * Builds a setspaceright request that sets the rightval of one uin, optionally with a sequence
 * number and allowed group ids. Both constructors fill a mobile_sub_setspaceright_req and store it
 * in the inherited req. getRequestData then defers to the base class default.
 */
package com.syteria.permissionsetting.business.protocol;

import NS_MOBILE_MAIN_PAGE.mobile_sub_setspaceright_req;

import com.syteria.common.protocol.request.QZoneRequest;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.List;

/**
 * 后台协议类,用于修改空间权限信息
 * 
 */
public class QZoneSetSpaceRightRequest extends QZoneRequest {

	private static final String setSpaceRightCommand = "setspaceright";
	
	/**
	 * cur_seq and allowGroupsId are left at the request object's defaults here.
	 */
	public QZoneSetSpaceRightRequest(long uin, int rightval){
		super(setSpaceRightCommand);
		mobile_sub_setspaceright_req req = new mobile_sub_setspaceright_req();
		req.uin = uin;
		req.rightval = rightval;
		this.req = req;
	}
	
	public QZoneSetSpaceRightRequest(long uin, int rightval, List allowGroups, long cur_seq){
		super(setSpaceRightCommand);
		mobile_sub_setspaceright_req req = new mobile_sub_setspaceright_req();
		req.uin = uin;
		req.rightval = rightval;
		req.cur_seq = cur_seq;
		// A null list leaves allowGroupsId unset. An empty list sends a zero-length array.
		if(allowGroups != null) {
			byte[] tmpAllowGroups = new byte[allowGroups.size()];
			for(int i = 0; i < allowGroups.size(); i++){
				// Each element must be an Integer. byteValue keeps only the low 8 bits, so 300
				// becomes 44 and 200 becomes -56.
				tmpAllowGroups[i] = ((Integer)allowGroups.get(i)).byteValue();
			}
			req.allowGroupsId = tmpAllowGroups;
		}
		this.req = req;
	}

	@Override
	public String getCmdString() {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXKZZjA2VQ9WTrG34Okl9YqR9EthfTb1tH7jnAzBzi7AMI7EdTHRQKV9X09StEQNK6jTUjVzpm8OatzF7fPw8DX66lKlbvT0SMCRCcDgs3WoA==", 0);
		return setSpaceRightCommand;
	}

	@Override
	public String getRequestData() {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXKZZjA2VQ9WTrG34Okl9YqR9EthfTb1tH7jnAzBzi7AMI7EdTHRQKV9X09StEQNK6jTUjVzpm8OatzF7fPw8DXd6n/Fe9Ll8xMtnd0vcNl63LiGUT0gFhXzFGxyq7KRQ0=", 0);
		return this.getDefaultRequestData();
	}
	
}
