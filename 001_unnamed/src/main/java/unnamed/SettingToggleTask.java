/*
 * Runnable posted by SettingToggleListener that sends the switch state to requestSetSpecialPush.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.setting.QZoneSettingService;

import mqq.app.MobileQQ;

class SettingToggleTask implements Runnable {

    final SettingToggleListener outer;
    final boolean isChecked;

    SettingToggleTask(SettingToggleListener outer, boolean isChecked) {
        this.outer = outer;
        this.isChecked = isChecked;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        // The boolean is sent as an int, with checked giving 1 and unchecked giving 0, and the
        // callback comes from the listener's manager.
        QZoneSettingService.getInstance().requestSetSpecialPush(this.outer.manager.getServiceCallback(), this.isChecked ? 1 : 0);
    }
}
