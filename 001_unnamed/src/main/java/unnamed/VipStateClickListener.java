/*
 * Chooses an action from the vip state held by VipReminderService on each click. States 1, 2 and 3
 * start a payment with different arguments, states 10 and 11 open the vip page, and any other
 * state does nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.reminder.service.VipReminderService;

import mqq.app.MobileQQ;
import com.syteria.R;

/**
 * Click listener that acts on the vip state.
 */
public class VipStateClickListener implements View.OnClickListener {
    final VipReminderService service;
    final Activity activity;

    public VipStateClickListener(VipReminderService service, Activity activity) {
        this.service = service;
        this.activity = activity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(View v) {
        // The nickname is read from resources on every click and passed to each payment call.
        String nickName = activity.getResources().getString(R.string.qzone_me);
        // The state is read at click time, so the same listener follows later state changes.
        switch (VipReminderService.getVipState(service)) {
            case 1:
                service.startVipPay(activity, nickName, false, 1);
                break;
            case 2:
                service.startVipPay(activity, nickName, true, 0);
                break;
            case 3:
                service.startVipPay(activity, nickName, false, 2);
                break;
            case 10:
            case 11:
                service.openVipPage((Context) activity);
                break;
            // Unlisted states fall through here with no action.
            default:
                break;
        }
    }
}
