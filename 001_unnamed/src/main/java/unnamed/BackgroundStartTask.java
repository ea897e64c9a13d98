package unnamed;

import com.syteria.common.account.LoginData;
import com.syteria.common.business.QZoneBusinessService;

/**
 * Start-up work the business service puts off until 5 s after login, on the background thread:
 * the logged-in user's cover is read from the cache and its image preloaded, so the friend feed's
 * header shows it at once.
 */
public class BackgroundStartTask implements Runnable {
    final QZoneBusinessService service;

    public BackgroundStartTask(QZoneBusinessService service) {
        this.service = service;
    }

    @Override
    public void run() {
        long uin = LoginData.getInstance().getUin();
        if (uin == 0L) {
            return;
        }
        service.preloadCover(uin);
    }
}
