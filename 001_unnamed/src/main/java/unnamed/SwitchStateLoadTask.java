package unnamed;

import com.syteria.personalize.QZonePersonalizeSwitchActivity;
import com.syteria.personalize.business.QZonePersonalizeService;

/**
 * Off the UI thread, asks the server for the personalization switches as they are stored there;
 * the answer comes back to the switch screen's handler.
 */
public class SwitchStateLoadTask implements Runnable {
    final QZonePersonalizeSwitchActivity activity;

    public SwitchStateLoadTask(QZonePersonalizeSwitchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        QZonePersonalizeService.getInstance().requestSwitch(this.activity.getHandler());
    }
}
