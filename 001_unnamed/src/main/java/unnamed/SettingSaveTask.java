/*
 * Runnable that sends a special push setting request, using the callback of the owning switch
 * listener's manager.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.setting.QZoneSettingService;

import mqq.app.MobileQQ;

/**
 * Saves the setting for the switch listener.
 */
class SettingSaveTask implements Runnable {
    final SettingSwitchListener owner;
    final boolean enabled;

    SettingSaveTask(SettingSwitchListener owner, boolean enabled) {
        this.owner = owner;
        this.enabled = enabled;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        // true is sent as 1 and false as 0, and the callback is looked up through the owner when
        // the task runs.
        QZoneSettingService.getInstance().requestSetSpecialPush(owner.manager.getServiceCallback(), enabled ? 1 : 0);
    }
}
