/*
 * Builds a setBlack request that carries an action code and a list of uins wrapped as s_user
 * entries. Both constructors take the same path. They turn the uins into a user list, put it with
 * its size into an s_black, and put that with the action into a mobile_sub_setblack_req stored in
 * the inherited req. The varargs and Collection forms differ only in how input becomes users.
 * getCmdString returns the command, and getRequestData uses the base class default.
 */
package com.syteria.permissionsetting.business.protocol;

import NS_MOBILE_MAIN_PAGE.mobile_sub_setblack_req;
import NS_MOBILE_MAIN_PAGE.s_black;
import NS_MOBILE_MAIN_PAGE.s_user;

import com.syteria.common.protocol.request.QZoneRequest;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.ArrayList;
import java.util.Collection;

/**
 * 后台协议类,用于设置黑名单
 * 
 */
public class QZoneSetBlockRequest extends QZoneRequest {

	public static final int ACTION_CODE_1 = 1;

	public static final int ACTION_CODE_2 = 2;

	public static final int ACTION_CODE_0 = 0;

	private static final String setBlackCommand = "setBlack";

	/**
	 * 设置黑名单
	 * 
	 * @param action
	 *            操作码
	 * @param opuin
	 *            未使用
	 * @param blackList
	 *            uin列表，可为null
	 */
	public QZoneSetBlockRequest(int action, long opuin, long... blackList) {
		super(setBlackCommand);

		s_black black = new s_black();
		ArrayList<s_user> list = buildUserList(blackList);
		black.datalist = list;
		// allnum tracks the list length. A null list keeps datalist null and sends 0, while uins
		// 10 and 20 give allnum 2.
		black.allnum = (null == list) ? 0 : list.size();

		mobile_sub_setblack_req req = new mobile_sub_setblack_req();
		req.action = action;
		req.black = black;

		this.req = req;
	}
	
	/**
	 * Raw Collection: every non-null element must be a Long, or the unboxing cast throws
	 * ClassCastException.
	 */
	public QZoneSetBlockRequest(int action, long opuin, Collection blackList) {
		super(setBlackCommand);

		s_black black = new s_black();
		ArrayList<s_user> list = buildUserListFromCollection(blackList);
		black.datalist = list;
		black.allnum = (null == list) ? 0 : list.size();

		mobile_sub_setblack_req req = new mobile_sub_setblack_req();
		req.action = action;
		req.black = black;

		this.req = req;
	}

	@Override
	public String getCmdString() {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXKZZjA2VQ9WTrG34Okl9YqR9EthfTb1tH7jnAzBzi7AMI7EdTHRQKV9X09StEQNK6EK0eqQYL+8wlOw1vVVJPc/A3FrjvRDBCeK8D8/jFUvQ==", 0);
		return setBlackCommand;
	}

	@Override
	public String getRequestData() {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HXKZZjA2VQ9WTrG34Okl9YqR9EthfTb1tH7jnAzBzi7AMI7EdTHRQKV9X09StEQNK6EK0eqQYL+8wlOw1vVVJPcbcbPtbVj2lBl4hvnLcwlTZ+BpIdJtssA", 0);
		return this.getDefaultRequestData();
	}

	/**
	 * 构建用户列表
	 * 
	 * @param uins
	 *            uin列表
	 * @return 若uins==null，返回null；反之返回用户列表
	 */
	private static ArrayList<s_user> buildUserList(long... uins) {
		// Stays null only when uins itself is null, for example when a null array is passed
		// explicitly. Calling with no uins gives an empty array and so an empty list.
		ArrayList<s_user> userList = null;
		if (null != uins) {
			userList = new ArrayList<s_user>();
			// Order and duplicates are kept as given, so the same uin twice yields two entries.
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
				// Null elements are skipped, so allnum counts only real uins: the input [5, null,
				// 7] gives 2.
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
