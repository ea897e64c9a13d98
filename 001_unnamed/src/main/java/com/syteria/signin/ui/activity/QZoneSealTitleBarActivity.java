/*
 * Title-bar base for the seal screens. The right button reads "share" for VIP users and "my
 * sign-in record" otherwise. It is refreshed after every handled message and after every return
 * from the VIP purchase page, which is started for result code 100. handleMessage stores a
 * successfully resolved location (message 101) in the seal service and hands it to
 * onGeoInfoResult. It then passes every message, unpacked, to onSealResult, and subclasses
 * override these two empty hooks.
 */
package com.syteria.signin.ui.activity;

import LBS_V2_PROTOCOL.GetGeoInfoRsp_V2;

import NS_MOBILE_OPERATION.GeoInfo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.common.activities.base.QZoneTitleBarActivity;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.signin.business.model.SealInfo;
import com.syteria.signin.business.service.QzoneSealService;

import unnamed.TitleBarClickListener;
import com.syteria.R;
import android.app.Activity;

public class QZoneSealTitleBarActivity extends QZoneTitleBarActivity {

	protected boolean needCheckVipInfo = false;
	/**
	 * Request code for the VIP purchase page, checked in onActivityResult here and in subclasses.
	 */
	public static final int QZONE_PAY_VIP_RESULT = 100;
	public static final int QZONE_SEAL_GET_GEO_INFO = 101;
	private View.OnClickListener rightButtonListener = new TitleBarClickListener(
			this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public void openVipPage(String reason, boolean isVisitor) {
		// The tip text depends on whether the user is already a VIP. When isVisitor is true the
		// dialog extra is left unset, so the VIP page falls back to its own default.
		Intent intent = IntentFactory.getOpenVipIntent(this, reason,
				getResources().getString(
						LoginData.getInstance().isQzoneVip() ? R.string.pay_auto_renew_friend_buy_tips
								: R.string.qzone_sign_in_openvip_dialog_title));
		if (!isVisitor)
			intent.putExtra("key_need_show_dialog", false);
		startActivityForResult(intent, QZONE_PAY_VIP_RESULT);
	}

	public void openFriendVipPage() {
		launchVipPage(false, "jhan-qiandaoyou");
	}

	public void openSignInVipPage() {
		launchVipPage(false, "jhan-qiandao");
	}

	/**
	 * Unlike openVipPage, this always sets the dialog extra explicitly; both callers above pass
	 * false.
	 */
	protected void launchVipPage(boolean needShowDialog, String reason) {
		Intent intent = IntentFactory.getOpenVipIntent(this, reason,
				getResources().getString(
						LoginData.getInstance().isQzoneVip() ? R.string.pay_auto_renew_friend_buy_tips
								: R.string.qzone_sign_in_openvip_dialog_title));
		intent.putExtra("key_need_show_dialog", needShowDialog);
		startActivityForResult(intent, QZONE_PAY_VIP_RESULT);
	}

	protected void initTitleBar() {
		// Sets a generic title; subclasses may call setTitle afterwards, as the detail screen does
		// with the group name.
		setTitle(R.string.qzone_signin_title);
		updateTitleBarButton();
	}

	protected void updateTitleBarButton() {
		if (LoginData.getInstance().isQzoneVip())
			updateRightButton(R.string.share,
					this.rightButtonListener);
		else
			updateRightButton(R.string.my_signin_record,
					this.rightButtonListener);
	}

	/** The right button (rightButtonListener): opens the sign-in record, the seal picker's "我的". */
	@Override
	public void onTitleClick() {
		startActivity(new Intent(this, MySealActivity.class));
	}

	public void openPublishSealPage(int groupId, int sealId, String text,
			SealInfo info) {
		// Group id, seal id and the parcelable seal info travel as the extras groupid, sealid and
		// intent_seal_info.
		Intent intent = new Intent(this, QZonePublishSealActivity.class);
		intent.putExtra("groupid", groupId);
		intent.putExtra("sealid", sealId);
		intent.putExtra("intent_seal_info", info);
		startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == QZONE_PAY_VIP_RESULT) {
			// The flag is only updated when the VIP page returns data.
			if ((resultCode == Activity.RESULT_CANCELED) && (data != null)) {
				this.needCheckVipInfo = data.getBooleanExtra("key_qzone_vip_open_back_need_check_vipinfo",
						false);
			}
			updateTitleBarButton();
		}
	}

	@Override
	protected void handleMessage(Message msg) {
		super.handleMessage(msg);
		GetGeoInfoRsp_V2 info;
		switch (msg.what) {
		// The resolved location is stored in the seal service
		// before subclasses react to it.
		case QZONE_SEAL_GET_GEO_INFO:
			QZoneResult resMsg = QZoneResult.unpack(msg);
			// A failed or null location result is dropped here without calling onGeoInfoResult.
			if ((resMsg != null) && (resMsg.isSuccess())) {
				info = (GetGeoInfoRsp_V2) resMsg.getData();
				GeoInfo geoInfo = QzoneSealService.convertPoi2Geo(info.stGeoInfo);
				QZoneBusinessService.getInstance().getSealService().setGeoInfo(geoInfo);
				onGeoInfoResult(geoInfo);
			}
			break;
		}
		// Runs for every message, not just the geo case, so the button follows VIP changes.
		updateTitleBarButton();
		QZoneResult result = QZoneResult.unpack(msg);
		// The unpacked result may be null, so overrides must check it, as the detail screen does.
		onSealResult(result);
	}

	protected void onGeoInfoResult(GeoInfo geoInfo) {
	}

	protected void onSealResult(QZoneResult result) {
	}
}
