/*
 * Handles taps on the user home page's action sheet: it records the click, dismisses the sheet if
 * shown, then dispatches on the tapped view's id. Two ids open the VIP page for the shown user and
 * report the click; other ids open chat, the profile, a friend request or the photo setting
 * receiver; unknown ids do nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.syteria.common.activities.base.IntentFactory;
import com.syteria.homepage.business.service.QZoneUserHomeEntryLogic;
import com.syteria.homepage.ui.activity.QZoneUserHomeActivity;
import com.syteria.network.report.ClickReport;

import cooperation.qzone.RDMEtraMsgCollector;

/**
 * 事件响应类
 */
public class UserHomeActionClickListener implements View.OnClickListener {
    final QZoneUserHomeActivity activity;

    public UserHomeActionClickListener(QZoneUserHomeActivity activity)
    {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        RDMEtraMsgCollector.getInstance().recordClick(activity.className, v);
        if (activity.actionSheetDialog != null) {
            activity.actionSheetDialog.dismiss();
        }
        switch (Integer.valueOf(v.getId()).intValue()) {
            case 208:
            case 209:
                // The title passed to the VIP intent is one of two resource strings, chosen by
                // whether the user info counts as decorated.
                String str = activity.getResources().getString(
                        QZoneUserHomeEntryLogic.isDecorated(activity.businessUserInfo) ? 2131365393
                                : 2131365434);
                Intent intent = IntentFactory.getOpenVipIntent(activity,
                        "jhan_zengsong", str, false,
                        activity.businessUserInfo.uin,
                        activity.businessUserInfo.isVip);
                // Started for a result with request code 101, so the activity's result handling
                // must recognize that code.
                activity.startActivityForResult(intent, 101);

                ClickReport.report(52, "",
                        new int[]{328, 4});
                break;
            case 203:
                QZoneUserHomeEntryLogic.openChat((Activity) activity, activity.hostUin);
                break;
            case 205:
                QZoneUserHomeEntryLogic.openProfile(activity, activity.hostUin);
                break;
            case 206:

                // When the entry and talk state call for it, the request goes through the nearby
                // path with the nearby profile and a resource string; otherwise a normal friend
                // request uses the user's nickname.
                if (QZoneUserHomeEntryLogic.shouldAddNearbyFriend(
                        activity.qzoneEntry,
                        activity.hasTalk)) {
                    QZoneUserHomeEntryLogic.addNearbyFriend(activity, activity.hostUin,
                            activity.nearbyProfile,
                            activity.getString(2131369572));
                } else {
                    QZoneUserHomeEntryLogic.addFriend(activity, activity.hostUin,
                            activity.businessUserInfo.nickName);
                }

                break;
            case 207:
                activity.registerPhotoSettingReceiver();
                break;
            default:
                break;
        }
    }
}
