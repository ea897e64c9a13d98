/*
 * Routes two view ids on a QZoneVisitorNotifySetting screen to the VIP open and renew jumps,
 * passing the setting as context.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.setting.QZoneVisitorNotifySetting;
import com.syteria.util.jump.QZoneJumpUrlManager;

import mqq.app.MobileQQ;

public class VisitorNotifyClickListener implements View.OnClickListener {

    final QZoneVisitorNotifySetting setting;

    public VisitorNotifyClickListener(QZoneVisitorNotifySetting setting) {
        this.setting = setting;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(View view) {
        // Uses the same ids and jumps as the first two cases of InvisibleVisitClickListener; there
        // is no records case, and other ids do nothing.
        switch (view.getId()) {
            case 2131370116:
                QZoneJumpUrlManager.jumpToVipOpen(this.setting);
                break;
            case 2131370118:
                QZoneJumpUrlManager.jumpToVipRenew(this.setting);
                break;
        }
    }
}
