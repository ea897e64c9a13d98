/*
 * Holds a recommendation cell's action data: the app's rating, a remark, the listed users, the
 * button's text, jump url and action type, the report settings and the bottom bar. from() copies
 * these from the server's recommAction block. hasFollowed, feedbackCount and allcount are not
 * filled by from() and keep their defaults after it.
 */
package com.syteria.proxy.feedcomponent.model;

import NS_MOBILE_FEEDS.s_user;

import com.syteria.common.parcelable.NeedParcel;
import com.syteria.common.parcelable.SmartParcelable;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;

import mqq.app.MobileQQ;

/**
 *         按钮列表
 */

public class CellRecommAction implements SmartParcelable
{
	@NeedParcel
	public int rankMax;

	@NeedParcel
	public int halfStarNum;

	@NeedParcel
	public String remark;

	@NeedParcel
	public ArrayList users;

	@NeedParcel
	public int actionType;

	@NeedParcel
	public int btnType;

	@NeedParcel
	public int isReport;

	@NeedParcel
	public String reportUrl;

	@NeedParcel
	public String buttonText;

	@NeedParcel
	public int buttonActionType;

	@NeedParcel
	public int isHideActionArea;

	@NeedParcel
	public String buttonUrl;

	@NeedParcel
	public int style;

	/** 1 once the user followed the recommended account from this device, else 0 (kept locally). */
	@NeedParcel
	public int hasFollowed;

	/** How many feedback choices ("not interested" and the like) the recommendation offers. */
	@NeedParcel
	public int feedbackCount;

	/** How many follow the recommended account in all, as the server counts them. */
	@NeedParcel
	public int allcount;

	/** The bottom bar of the action (the server's bottom_bar): its text, jump url and jump kind. */
	public String detailText;
	public String detailUrl;
	public int detailActionType;

	public CellRecommAction()
	{
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			System.out.print(MobileQQ.class);
		}
		// style starts at 0, and from() does not change it.
		this.style = 0;
	}

	public static CellRecommAction from(JceCellData JceInfo)
	{
		CellRecommAction recommAction = null;

		// Null input or no recommAction block yields null.
		if(JceInfo != null && JceInfo.recommAction != null)
		{
			recommAction = new CellRecommAction();
			// Both rating fields come from the nested s_app_rank object.
			recommAction.rankMax = JceInfo.recommAction.s_app_rank.max;
			recommAction.halfStarNum = JceInfo.recommAction.s_app_rank.half_star_num;
			recommAction.remark = JceInfo.recommAction.remark;
			// users stays null, not empty, when the server sends no user list. Each entry is
			// converted in order.
			if(JceInfo.recommAction.userlist != null)
			{
				recommAction.users = new ArrayList();
				for(int i = 0, size = JceInfo.recommAction.userlist.size(); i < size; i++)
					recommAction.users.add(FeedDataConvertHelper.convertUser(JceInfo.recommAction.userlist.get(i)));

			}

			recommAction.actionType = JceInfo.recommAction.actiontype;
			recommAction.btnType = JceInfo.recommAction.btn_type;
			recommAction.isReport = JceInfo.recommAction.is_report;
			recommAction.reportUrl = JceInfo.recommAction.report_url;
			recommAction.buttonText = JceInfo.recommAction.button_text;
			recommAction.buttonActionType = JceInfo.recommAction.button_actiontype;
			recommAction.isHideActionArea = JceInfo.recommAction.is_hide_action_area;
			recommAction.buttonUrl = JceInfo.recommAction.button_url;
			// Without a bottom bar, detailText and detailUrl stay null and detailActionType stays
			// 0.
			if(JceInfo.recommAction.bottom_bar != null)
			{
				recommAction.detailText = JceInfo.recommAction.bottom_bar.desc;
				recommAction.detailUrl = JceInfo.recommAction.bottom_bar.jump_url;
				recommAction.detailActionType = JceInfo.recommAction.bottom_bar.actiontype;
			}
		} else
		{
			recommAction = null;
		}

		return recommAction;
	}

}
