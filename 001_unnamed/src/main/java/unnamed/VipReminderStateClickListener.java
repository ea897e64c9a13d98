/*
 * Chooses what to open based on the reminder state of a VipReminderService. States 1 to 3 open the
 * resource URL through openVipPage with differing flags, and states 10 and 11 open the VIP center.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.reminder.service.VipReminderService;

import mqq.app.MobileQQ;

public class VipReminderStateClickListener implements View.OnClickListener {

    final VipReminderService service;
    final Activity activity;

    public VipReminderStateClickListener(VipReminderService service, Activity activity) {
        this.service = service;
        this.activity = activity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(View view) {
        // The URL is read from resources on every click, even for states that do not use it.
        String jumpurl = this.activity.getResources().getString(2131564372);
        // Mapping: state 1 gives (false, 1), state 2 gives (true, 0), state 3 gives (false, 2);
        // any state not listed does nothing.
        switch (VipReminderService.getReminderState(this.service)) {
            case 1:
                this.service.openVipPage(this.activity, jumpurl, false, 1);
                break;
            case 2:
                this.service.openVipPage(this.activity, jumpurl, true, 0);
                break;
            case 3:
                this.service.openVipPage(this.activity, jumpurl, false, 2);
                break;
            case 10:
            case 11:
                this.service.openVipCenter((Context) this.activity);
                break;
        }
    }
}
