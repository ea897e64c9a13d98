/*
 * On a switch change, queues a SettingSwitchTask that calls requestSetSafeMode on
 * "Normal_HandlerThread". It also updates the manager's safe-mode state right away.
 */
package unnamed;

import android.widget.CompoundButton;

import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.setting.QZoneSettingManager;

import mqq.app.MobileQQ;

public class SettingSwitchListener implements android.widget.CompoundButton.OnCheckedChangeListener {

    final QZoneSettingManager manager;

    public SettingSwitchListener(QZoneSettingManager manager) {
        this.manager = manager;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // post only queues the task, so setSafeModeEnabled below runs without waiting for the
        // request.
        QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new SettingSwitchTask(this, isChecked));
        QZoneSettingManager.setSafeModeEnabled(this.manager, isChecked);
    }
}
