/*
 * Handles taps on the cover avatar. A click gate closes for 1500 ms after each handled tap, and
 * then two widget checks, isVip() and isSelf, pick the target. A non-VIP avatar opens an open-VIP
 * intent, with a different source tag and an extra dialog title when it is not the user's own. The
 * user's own VIP avatar opens a configured H5 URL with its placeholders filled, or the same
 * open-VIP intent. Another user's VIP avatar jumps to that user's home. The gate is reopened by
 * CoverAvatarClickResetTask, which this class posts.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.cover.ui.CoverAvatarWidget;
import com.syteria.network.report.ClickReport;
import com.syteria.util.jump.QZoneJumpExternalManager;
import com.syteria.util.jump.QZoneUrlCommUtils;

import common.config.service.QzoneConfig;

import cooperation.qzone.QUA;

public class CoverAvatarClickListener implements View.OnClickListener {
	final CoverAvatarWidget widget;

	public CoverAvatarClickListener(CoverAvatarWidget widget) {
		this.widget = widget;
	}

	public void onClick(View view) {
		// Taps that arrive while the gate is closed are ignored entirely, including their
		// navigation.
		if (canHandleClick()) {
			// The gate closes before any navigation starts, so a second tap within the 1500 ms
			// window cannot launch a second activity.
			suppressClickTemporarily();
			// The resource chosen depends only on isVip(), and the string goes to each
			// getOpenVipIntent call below; the H5 path and the home path don't use it.
			String hostName = widget.getContext().getResources().getString(widget.isVip() ? 2131365393 : 2131365434);
			if (!widget.isVip()) {
				Intent localIntent;
				if (CoverAvatarWidget.isSelf(widget)) {
					// For the user's own avatar, the intent is built from the logged-in account's
					// uin and VIP status, not the widget's.
					localIntent = IntentFactory.getOpenVipIntent(CoverAvatarWidget.getActivity(widget), "jhan_touxiang", hostName, false, LoginData.getInstance().getUin(), LoginData.getInstance().isVip());
					// All three intent paths use request code 101, so the activity cannot tell
					// them apart by request code alone.
					CoverAvatarWidget.getActivity(widget).startActivityForResult(localIntent, 101);
				} else {
					// For another user's avatar, the widget's uin string is parsed as a long, so a
					// non-numeric uin throws NumberFormatException here; the fourth argument is
					// true only on this path.
					localIntent = IntentFactory.getOpenVipIntent(CoverAvatarWidget.getActivity(widget), "jhan_touxiangzengsong", hostName, true, Long.parseLong(CoverAvatarWidget.getUin(widget)), widget.isVip());
					localIntent.putExtra("key_open_qzone_vip_dialog_title", widget.getContext().getString(2131365394));
					CoverAvatarWidget.getActivity(widget).startActivityForResult(localIntent, 101);
					ClickReport.report("", "", "", new int[] { 328, 5 });
				}
			} else if (CoverAvatarWidget.isSelf(widget)) {
				Intent localIntent;
				if (CoverAvatarWidget.isVipHidden(widget)) {
					// The configured URL, or the default template, goes through replaceParam for
					// {sid}, {uin}, {from} and {qua} in that order; the default template shown
					// carries only the {qua} placeholder.
					QZoneUrlCommUtils.openUrl(
							QZoneUrlCommUtils.replaceParam(
									QZoneUrlCommUtils.replaceParam(
											QZoneUrlCommUtils.replaceParam(
													QZoneUrlCommUtils.replaceParam(QzoneConfig.getInstance().getStringConfig("H5Url", "VipProfile", "https://vip.example/hybrid/module/vipInfo/index.html?aid=jh&_wv=3&source=xinxi&_bid=368&qua={qua}"),
															"{sid}", LoginData.getInstance().getSid()), "{uin}", LoginData.getInstance().getUinString()), "{from}", "ANDinqq"),
									"{qua}", QUA.getQUA()), CoverAvatarWidget.getActivity(widget), null, new Object[0]);
				} else {
					localIntent = IntentFactory.getOpenVipIntent(CoverAvatarWidget.getActivity(widget), "jhan_touxiang", hostName, false, LoginData.getInstance().getUin(), LoginData.getInstance().isVip());
					CoverAvatarWidget.getActivity(widget).startActivityForResult(localIntent, 101);
				}
			} else {
				// The uin is parsed as a long here too, so a non-numeric uin throws before the
				// jump.
				QZoneJumpExternalManager.jumpToUserHome(CoverAvatarWidget.getActivity(widget), Long.parseLong(CoverAvatarWidget.getUin(widget)), -1);
			}
		}
	}

	// blocks repeated clicks for 1.5 seconds
	private void suppressClickTemporarily() {
		CoverAvatarWidget.setClickEnabled(widget, false);
		widget.postDelayed(new CoverAvatarClickResetTask(this), 1500L);
	}

	/**
	 * Reads the gate that suppressClickTemporarily closes and CoverAvatarClickResetTask reopens.
	 */
	private boolean canHandleClick() {
		return CoverAvatarWidget.isClickEnabled(widget);
	}
}
