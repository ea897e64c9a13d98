/*
 * Runnable posted by SettingSwitchListener that sends the captured checked state to
 * QZoneSettingService.requestSetSafeMode.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.setting.QZoneSettingService;

import mqq.app.MobileQQ;

class SettingSwitchTask implements Runnable {

    final SettingSwitchListener outer;
    final boolean isChecked;

    SettingSwitchTask(SettingSwitchListener outer, boolean isChecked) {
        this.outer = outer;
        this.isChecked = isChecked;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        // The callback is fetched from outer.manager when the task runs, while isChecked is the
        // value captured at post time.
        QZoneSettingService.getInstance().requestSetSafeMode(this.outer.manager.getServiceCallback(), this.isChecked);
    }

}
