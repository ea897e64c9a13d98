package unnamed;

import android.app.Activity;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.reminder.service.VipReminderService;

import mqq.app.MobileQQ;

/**
 * Sends a reminder view click to VipReminderService, together with the activity that hosts it.
 */
public class VipReminderClickListener implements View.OnClickListener {

    final VipReminderService service;
    final Activity activity;

    public VipReminderClickListener(VipReminderService service, Activity activity) {
        this.service = service;
        this.activity = activity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(View view) {
        // The close button: the service hides the reminder and reports it. The clicked view is not
        // used.
        VipReminderService.refreshReminder(this.service, this.activity);
    }
}
