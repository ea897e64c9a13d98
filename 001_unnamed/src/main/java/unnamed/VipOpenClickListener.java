/*
 * Click listener that reports the click for the logged-in user to VipReminderService and then
 * opens the vip activity from the activity it was built with.
 */
package unnamed;

import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.vip.QZoneOpenVIPActivity;

import android.app.Activity;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.reminder.service.VipReminderService;

import mqq.app.MobileQQ;

/**
 * Click listener to open vip.
 */
public class VipOpenClickListener implements View.OnClickListener {
    final VipReminderService service;
    final Activity activity;

    public VipOpenClickListener(VipReminderService service, Activity activity) {
        this.service = service;
        this.activity = activity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(View v) {
        // Opens the vip page for the activity captured at construction, after reporting the click.
        service.reportReminderClick(LoginData.getInstance().getUinLong());
        // The report above uses the uin of whoever is logged in at click time; the intent is built
        // with QZoneOpenVIPActivity.KEY_CUIFEI and null as its last argument.
        activity.startActivity(IntentFactory.getOpenVipIntent(activity, QZoneOpenVIPActivity.KEY_CUIFEI, null));
    }
}
