package unnamed;

import android.app.Activity;
import android.view.View;

import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.reminder.service.VipReminderService;
import com.syteria.vip.QZoneOpenVIPActivity;

/**
 * A tap on the VIP reminder's picture: the click is reported, the reminder is hidden and the
 * screen that renews the VIP service opens.
 */
public class VipReminderImageClickListener implements View.OnClickListener {
    /** The layout holding the reminder. */
    private static final int REMINDER_LAYOUT_ID = 2131301933;

    final VipReminderService service;
    final Activity activity;

    public VipReminderImageClickListener(VipReminderService service, Activity activity) {
        this.service = service;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        service.reportReminderClick(LoginData.getInstance().getUinLong());
        View layout = activity.findViewById(REMINDER_LAYOUT_ID);
        if (layout != null) {
            layout.setVisibility(View.GONE);
        }
        activity.startActivity(IntentFactory.getOpenVipIntent(activity, QZoneOpenVIPActivity.KEY_CUIFEI, null));
    }
}
