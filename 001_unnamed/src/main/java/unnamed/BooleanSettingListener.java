/*
 * Reacts to a toggle by queuing a save task and updating the manager's safe mode flag. The task is
 * posted to a handler thread, while the flag changes at once on the calling thread, so the flag
 * update never waits for the save.
 */
package unnamed;

import android.widget.CompoundButton;

import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.setting.QZoneSettingManager;

import mqq.app.MobileQQ;

/**
 * Setting change listener that saves the setting and updates the manager.
 */
public class BooleanSettingListener implements CompoundButton.OnCheckedChangeListener {
    final QZoneSettingManager manager;

    public BooleanSettingListener(QZoneSettingManager manager) {
        this.manager = manager;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // The handler thread is looked up by name on every change, and each toggle queues its own
        // task carrying that toggle's checked value.
        QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new
                ReverseSettingSaveTask(this, isChecked));
        QZoneSettingManager.setSafeModeEnabled(manager, isChecked);
    }
}
