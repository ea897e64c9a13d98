/*
 * Carries a feed cell's operation data: share links, the business parameter map, the schema's jump
 * and download fields, report data and custom buttons. from() copies these from the server's
 * operation block. getButtonText() reads the button label out of the business parameters
 * afterwards. status and pending start at 0 and false, and from() leaves status at 0.
 */
package com.syteria.proxy.feedcomponent.model;

import NS_MOBILE_FEEDS.s_op_btn;

import com.syteria.common.parcelable.NeedParcel;
import com.syteria.common.parcelable.SmartParcelable;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;
import java.util.Map;

import mqq.app.MobileQQ;

/**
 * 运营数据
 */

public class CellOperationInfo implements SmartParcelable
{
	/**
	 * Key into busiParam for the button text; it is boxed to Integer 52 at lookup, so only an
	 * Integer key matches it.
	 */
	private static final int BUSI_PARAM_KEY_BUTTON = 52; // 按钮显示的文字

	@NeedParcel
	public String weixinUrl;

	@NeedParcel
	public String qqUrl;

	/*** 分享具体的数据 */
	@NeedParcel
	public DetailDataOutShare shareDetail;

	/*** 操作类型 */
	@NeedParcel
	public int actionType;

	/*** 操作链接 */
	@NeedParcel
	public String actionUrl;

	/*** 外链Url */
	@NeedParcel
	public String schemaPageUrl;

	/*** 下载链接 */
	@NeedParcel
	public String downloadUrl;

	/*** APPID */
	@NeedParcel
	public String appId;

	/*** 是否使用POST */
	@NeedParcel
	public int usePost;

	/*** POST参数 */
	@NeedParcel
	public String postParams;

	/*** 商业运营数据 */
	@NeedParcel
	public Map busiParam;

	@NeedParcel
	public Map recommCookie;

	@NeedParcel
	public Map clickStreamReport;

	@NeedParcel
	public String qbossTrace;

	@NeedParcel
	public ArrayList customButtons;

	/*************** 业务属性 ***************/

	@NeedParcel
	public int status;

	@NeedParcel
	public boolean pending;

	/** Whether the advertised app is already installed on the device. */
	@NeedParcel
	public boolean appInstalled;

	/** 1 once the feed's ad exposure has been reported. */
	@NeedParcel
	public int hasReportExposure;

	/** The operation cell's schema (the feed services read it for jumps and reports). */
	public com.syteria.common.business.model.SchemaInfo schemaInfo;


	public CellOperationInfo()
	{
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			System.out.print(MobileQQ.class);
		}
		this.status = 0;
		this.pending = false;
	}

	public String getButtonText()
	{
		// A null map or a missing key gives null; a value that is present is cast to String.
		return busiParam == null ? null : (String)busiParam.get(BUSI_PARAM_KEY_BUTTON);
	}

	public static CellOperationInfo from(JceCellData JceInfo)
	{
		CellOperationInfo info = null;
		// No input or no operation block yields null rather than an empty object.
		if(JceInfo == null || JceInfo.operation == null)
		{
			return info;
		}
		info = new CellOperationInfo();
		// 运营数据
		info.weixinUrl = JceInfo.operation.weixin_url;
		// 商业运营数据
		info.busiParam = JceInfo.operation.busi_param;
		info.qqUrl = JceInfo.operation.qq_url;
		// 分享具体的数据
		info.shareDetail = DetailDataOutShare.fromJceCellData(JceInfo);
		info.schemaInfo = com.syteria.common.business.model.SchemaInfo.create(JceInfo.operation);
		// APP列表数据
		if(JceInfo.operation.schema_info != null)
		{
			info.actionType = JceInfo.operation.schema_info.actiontype;
			info.actionUrl = JceInfo.operation.schema_info.actionurl;
			info.downloadUrl = JceInfo.operation.schema_info.downloadurl;
			info.appId = JceInfo.operation.schema_info.appid;
			info.usePost = JceInfo.operation.schema_info.usepost;
			info.postParams = JceInfo.operation.schema_info.postparams;
			info.schemaPageUrl = JceInfo.operation.schema_info.schemapageurl;
		}
		info.recommCookie = JceInfo.operation.recomm_cookie;
		info.clickStreamReport = JceInfo.operation.click_stream_report;
		info.qbossTrace = JceInfo.operation.qboss_trace;
		// 定制按钮
		if(JceInfo.operation.custom_btn != null && !JceInfo.operation.custom_btn.isEmpty())
		{
			info.customButtons = new ArrayList();
			for(s_op_btn opJceInfo : JceInfo.operation.custom_btn)
			{
				if(opJceInfo != null)
				{
					OpBtn opBtn = new OpBtn();
					// The fields cross over here: the button's action type goes to opStatus and
					// its colour goes to opType.
					opBtn.opStatus = opJceInfo.btn_actiontype;
					opBtn.opUrl = opJceInfo.btn_url;
					opBtn.opType = opJceInfo.btn_color;
					opBtn.opLabel = opJceInfo.btn_title;
					info.customButtons.add(opBtn);
				}
			}
		}

		info.status = 0;
		return info;
	}

	
}
