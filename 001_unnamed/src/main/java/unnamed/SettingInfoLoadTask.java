package unnamed;

import com.syteria.personalize.QZonePersonalizeSettingActivity;
import com.syteria.personalize.business.QZonePersonalizeService;

/**
 * Off the UI thread, asks the server for the personalization center's entries and banners (sent
 * with the stored per-entry times); the answer (1000069) comes back to the screen's handler.
 */
public class SettingInfoLoadTask implements Runnable {
    final QZonePersonalizeSettingActivity activity;

    public SettingInfoLoadTask(QZonePersonalizeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        QZonePersonalizeService.getInstance().requestPersonalize(this.activity.getHandler());
    }
}
