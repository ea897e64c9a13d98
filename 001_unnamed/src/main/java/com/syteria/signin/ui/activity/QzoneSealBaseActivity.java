/*
 * Base for seal screens that can sit inside a seal-select host activity. submitSignIn asks the
 * seal service for the location and shows the host's loading state. The reply arrives in
 * handleMessage as message 101; on success it is stored in the service, and in both cases it goes
 * to onGeoInfoResult, which hides the loading again. Every message is also unpacked and given to
 * onSealResult for subclasses. The class also opens the VIP purchase page for result code 100,
 * opens the publish and detail screens, and shows failure toasts.
 */
package com.syteria.signin.ui.activity;

import LBS_V2_PROTOCOL.GetGeoInfoRsp_V2;

import NS_MOBILE_OPERATION.GeoInfo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.BaseActivity;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.signin.business.model.SealGroup;
import com.syteria.signin.business.model.SealInfo;
import com.syteria.signin.business.service.QzoneSealService;
import com.syteria.util.ToastUtil;
import com.syteria.widget.QZoneEmptyView;

import java.util.ArrayList;
import com.syteria.R;

public class QzoneSealBaseActivity extends BaseActivity {

	protected Button actionButton;
	/**
	 * Set by the embedding screen through setHostActivity. It is null when the activity runs
	 * alone, and the host calls then do nothing.
	 */
	Activity hostActivity;
	/**
	 * Fetched in onCreate, so it is null before then.
	 */
	public QzoneSealService sealService;
	QZoneEmptyView emptyView;
	public static final int QZONE_PAY_VIP_RESULT = 100;
	public static final int QZONE_SEAL_GET_GEO_INFO = 101;
	public String sealKey;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.sealService = QZoneBusinessService.getInstance()
				.getSealService();
	}

	public Activity getHostActivity() {
		return this.hostActivity;
	}

	public void confirmSelectInHost() {
		if (this.hostActivity != null)
			((QzoneSealSelectActivity)this.hostActivity).showLoading();
	}

	public void cancelSelectInHost() {
		if (this.hostActivity != null)
			((QzoneSealSelectActivity)this.hostActivity).hideLoading();
	}

	public void setHostActivity(Activity hostActivity) {
		this.hostActivity = hostActivity;
	}

	/**
	 * The argument order is (isVisitor, reason), the reverse of the title-bar version, and
	 * isVisitor is stored directly as the show-dialog flag.
	 */
	protected void openVipPage(boolean isVisitor, String reason) {
		Intent intent = IntentFactory.getOpenVipIntent(this, reason,
				getResources().getString(
						LoginData.getInstance().isQzoneVip() ? R.string.pay_auto_renew_friend_buy_tips
								: R.string.qzone_sign_in_openvip_dialog_title));
		intent.putExtra("key_need_show_dialog", isVisitor);

		startActivityForResult(intent, QZONE_PAY_VIP_RESULT);
	}

	public void openSignInVipPage(boolean needShowDialog) {
		openVipPage(needShowDialog, "jhan-qiandao");
	}

	public void openFriendVipPage() {
		openVipPage(false, "jhan-qiandaoyou");
	}

	public static void showError(String error) {
		// A null or empty error gives the bare failure toast; otherwise the error text is appended
		// in parentheses.
		if (TextUtils.isEmpty(error)) {
			ToastUtil.showToast("获取签到信息失败");
		} else {
			ToastUtil.showToast("获取签到信息失败(" + error + ")");
		}
	}

	public static void showError(int error) {
		// Code 0 counts as no detail; for example, 1003 shows "获取签到信息失败(1003)".
		if (error == 0)
			showError(null);
		else
			showError(String.valueOf(error));
	}

	protected void dismissDialog(Dialog dialog) {
		// Ignores null dialogs and ones that are not showing.
		if ((dialog != null) && (dialog.isShowing()))
			dialog.dismiss();
	}

	public void submitSignIn() {
		QZoneBusinessService.getInstance()
				.getSealService().loadGeoInfo(getHandler());
		// The loading state is shown after the request is sent and is cleared by onGeoInfoResult
		// when the reply arrives.
		confirmSelectInHost();
	}

	protected void onGeoInfoResult(GeoInfo geoInfo) {
		// Overrides that do not call super leave the host's loading state visible.
		cancelSelectInHost();
	}

	public void openPublishSealPage(int groupId, int sealId, String text, SealInfo info) {
		Intent intent = new Intent(this, QZonePublishSealActivity.class);
		intent.putExtra("groupid", groupId);
		intent.putExtra("sealid", sealId);
		intent.putExtra("intent_seal_info", info);
		startActivity(intent);
	}

	public void openSealDetail(ArrayList<SealInfo> sealInfos, SealGroup sealGroup) {
		Intent intent = new Intent();
		intent.setClass(this, QZoneSealDetailActivity.class);
		// These keys match SEAL_GRPUP and SEAL_INFOS, which QZoneSealDetailActivity reads.
		intent.putExtra("SealGroup", sealGroup);
		intent.putExtra("SealInfos", sealInfos);
		startActivity(intent);
	}

	public final void setContentViewWithFrame(View contentView) {
		if (contentView == null) {
			// Fails fast on a null view instead of adding nothing.
			throw new IllegalStateException("contentView is null ,please call setContentView");
		}
		// The view is wrapped in a new full-size FrameLayout that becomes the content root.
		FrameLayout root = new FrameLayout(this);
		contentView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		root.addView(contentView);
		setContentView(root);
	}

	@Override
	protected void handleMessage(Message msg) {
		super.handleMessage(msg);
		GetGeoInfoRsp_V2 info;
		switch (msg.what) {
		case QZONE_SEAL_GET_GEO_INFO:
			QZoneResult resMsg = QZoneResult.unpack(msg);
			if (resMsg != null)
				if (resMsg.isSuccess()) {
					info = (GetGeoInfoRsp_V2) resMsg.getData();
					GeoInfo geoInfo = QzoneSealService.convertPoi2Geo(info.stGeoInfo);
					QZoneBusinessService.getInstance().getSealService()
							.setGeoInfo(geoInfo);
					onGeoInfoResult(geoInfo);
				} else {
					// Unlike the title-bar base, a failed lookup still calls onGeoInfoResult, with
					// null, so the host's loading is cleared; overrides must accept null.
					onGeoInfoResult((GeoInfo) null);
				}
			break;
		}

		// Every message, including the geo reply, is also passed to onSealResult.
		QZoneResult result = QZoneResult.unpack(msg);
		onSealResult(result);
	}

	protected void onSealResult(QZoneResult result) {
	}
}
