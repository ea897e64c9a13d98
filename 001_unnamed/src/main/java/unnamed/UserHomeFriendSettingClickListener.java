/*
 * Handles the friend setting click on a user home page. When QZoneUserHomeEntryLogic allows the
 * friend setting for this user and host, it opens a web page built from a configured URL template.
 * Otherwise it toggles the activity's action sheet dialog. The click is recorded under the
 * activity's log tag in both cases.
 */
package unnamed;

import android.view.View;

import com.syteria.common.account.LoginData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.homepage.business.service.QZoneUserHomeEntryLogic;
import com.syteria.homepage.ui.activity.QZoneUserHomeActivity;
import com.syteria.util.scheme.QZoneSchemeManager;
import com.tencent.mobileqq.PreciseLogCat_raven;

import common.config.service.QzoneConfig;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

public class UserHomeFriendSettingClickListener
        implements View.OnClickListener
{
    final QZoneUserHomeActivity activity;

    public UserHomeFriendSettingClickListener(QZoneUserHomeActivity activity)
    {
        this.activity = activity;
        // class verification hack
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(View view)
    {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID+gWCOMOMQhwMj5X2CnB8NyhDcuNgCvlpJpPrkiGpxo48Oh9ioEiEvq8bpOc7D760i7CGq1gjpVH");
        RDMEtraMsgCollector.getInstance().recordClick(activity.logTag, view);
        if (QZoneUserHomeEntryLogic.canShowFriendSetting(activity.businessUserInfo, activity.hostUin))
        {
            // The URL comes from config under H5Url and FriendSetting, with the built-in template
            // passed as the default.
            String url = QzoneConfig.getInstance().getString("H5Url", "FriendSetting", "http://h5.space.example/friend/setting/friendsetting?uin={UIN}&hostuin={HOST_UIN}&_wv=3");
            // {UIN} becomes the logged-in account and {HOST_UIN} the viewed user; replace()
            // substitutes every occurrence.
            url = url.replace("{UIN}", LoginData.getInstance().getAccount()).replace("{HOST_UIN}", String.valueOf(activity.hostUin));
            // Example: account 1001 and host 2002 turn uin={UIN}&hostuin={HOST_UIN} into
            // uin=1001&hostuin=2002. The return keeps the dialog toggle below from also running.
            QZoneSchemeManager.openScheme(url, activity.getApplicationContext(), null);
            return;
        }
        // A null dialog means the click does nothing further.
        if (activity.actionSheetDialog != null)
        {
            if (activity.actionSheetDialog.isShowing()) {
                activity.actionSheetDialog.dismiss();
            } else {
                activity.actionSheetDialog.show();
            }
        }
    }
}
