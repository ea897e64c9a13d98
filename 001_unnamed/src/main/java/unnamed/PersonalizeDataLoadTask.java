package unnamed;

import com.syteria.common.account.LoginData;
import com.syteria.personalize.QZonePersonalizeSettingActivity;
import com.syteria.personalize.business.QZonePersonalizeService;

/**
 * Reads the cached setting cells and banners of the personalisation centre off the UI thread;
 * the service hands them to the screen as its events 1 and 6, and then the server is asked for
 * fresh ones (result 1000069).
 */
public class PersonalizeDataLoadTask implements Runnable {
    final QZonePersonalizeSettingActivity activity;

    public PersonalizeDataLoadTask(QZonePersonalizeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        long uin = LoginData.getInstance().getUin();
        QZonePersonalizeService service = QZonePersonalizeService.getInstance();
        service.notifySettingCells(uin, false);
        service.notifyBannerCells(uin, false);
        service.requestPersonalize(this.activity.getHandler());
    }
}
