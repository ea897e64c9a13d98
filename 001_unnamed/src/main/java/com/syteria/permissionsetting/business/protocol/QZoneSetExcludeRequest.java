/*
 * Builds a setUncare request that carries an action code and a list of uins. Each constructor
 * turns its uins into s_user entries and wraps them with their count in an s_uncare. It then
 * stores that and the action in a mobile_sub_setuncare_req assigned to the inherited req. The
 * shape matches the block request, with its own copies of the list helpers. getCmdString returns
 * the command, and getRequestData uses the base class default.
 */
package com.syteria.permissionsetting.business.protocol;

import NS_MOBILE_MAIN_PAGE.mobile_sub_setuncare_req;
import NS_MOBILE_MAIN_PAGE.s_uncare;
import NS_MOBILE_MAIN_PAGE.s_user;

import com.syteria.common.protocol.request.QZoneRequest;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.ArrayList;
import java.util.Collection;

/**
* 设置某人看不到我 的协议类
* 
*/
public class QZoneSetExcludeRequest extends QZoneRequest {

	private static final String setUncareCommand = "setUncare";
	
	public static final int ACTION_CODE_1 = 1;

	public static final int ACTION_CODE_2 = 2;

	public static final int ACTION_CODE_0 = 0;
	
	public QZoneSetExcludeRequest(int action, long opuin, long... uncareList) {
		super(setUncareCommand);
		
		ArrayList<s_user> uncareUsers = buildUserList(uncareList);
		
		s_uncare uncare = new s_uncare();
		uncare.datalist = uncareUsers;
		// A null input leaves datalist null with allnum 0. An empty input gives an empty list,
		// also with allnum 0.
		uncare.allnum = (null == uncareUsers) ? 0 : uncareUsers.size();
		
		mobile_sub_setuncare_req req = new mobile_sub_setuncare_req();
		req.action = action;
		req.uncare = uncare;
		this.req = req;
		
	}
	
	/**
	 * Elements of the raw Collection must be Long, or the cast below throws ClassCastException.
	 */
	public QZoneSetExcludeRequest(int action, long opuin, Collection uncareList) {
		super(setUncareCommand);
		
		ArrayList<s_user> uncareUsers = buildUserListFromCollection(uncareList);
		
		s_uncare uncare = new s_uncare();
		uncare.datalist = uncareUsers;
		uncare.allnum = (null == uncareUsers) ? 0 : uncareUsers.size();
		
		mobile_sub_setuncare_req req = new mobile_sub_setuncare_req();
		req.action = action;
		req.uncare = uncare;
		this.req = req;
		
	}

	@Override
	public String getCmdString() {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXKZZjA2VQ9WTrG34Okl9YqR9EthfTb1tH7jnAzBzi7AMI7EdTHRQKV9X09StEQNK4ib6p7o8EPg+WS+xPBf63zAjCxOvlBF+WDHjyLG/NP+w==", 0);
		return setUncareCommand;
	}

	@Override
	public String getRequestData() {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXKZZjA2VQ9WTrG34Okl9YqR9EthfTb1tH7jnAzBzi7AMI7EdTHRQKV9X09StEQNK4ib6p7o8EPg+WS+xPBf63zzpby3HATAx3WxR5RbLyh7/QOOoxQyK8c", 0);
		return this.getDefaultRequestData();
	}
	
	/**
	 * Returns null only for a null array. Otherwise it returns one s_user per uin, keeping order
	 * and duplicates.
	 */
	private static ArrayList<s_user> buildUserList(long... uins) {
		ArrayList<s_user> userList = null;
		if (null != uins) {
			userList = new ArrayList<s_user>();
			for (long uin : uins) {
				s_user user = new s_user();
				user.uin = uin;
				userList.add(user);
			}
		}
		return userList;
	}

	private static ArrayList<s_user> buildUserListFromCollection(Collection uins) {
		ArrayList<s_user> userList = null;
		if (null != uins) {
			userList = new ArrayList<s_user>();
			for (Object obj : uins) {
				// Null elements are dropped, so the input [3, null] yields one user and allnum 1.
				if(obj != null) {
					long uin = (Long) obj;
					s_user user = new s_user();
					user.uin = uin;
					userList.add(user);
				}
			}
		}
		return userList;
	}
	
}
