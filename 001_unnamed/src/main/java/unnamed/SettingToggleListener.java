/*
 * Mirrors SettingSwitchListener for the special-push switch: it queues a SettingToggleTask on
 * "Normal_HandlerThread" and calls setFeedVisible on the manager.
 */
package unnamed;

import android.widget.CompoundButton;

import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.setting.QZoneSettingManager;

import mqq.app.MobileQQ;

public class SettingToggleListener implements android.widget.CompoundButton.OnCheckedChangeListener {

    final QZoneSettingManager manager;

    public SettingToggleListener(QZoneSettingManager manager) {
        this.manager = manager;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The task receives isChecked by value, so a later switch change posts a separate task and
        // does not alter this one.
        QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new SettingToggleTask(this, isChecked));
        QZoneSettingManager.setFeedVisible(this.manager, isChecked);
    }
}
