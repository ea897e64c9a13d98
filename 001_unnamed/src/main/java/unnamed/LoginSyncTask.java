package unnamed;

import com.syteria.common.account.LoginData;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.publish.business.QZonePublishQueue;

/**
 * Login work done off the UI thread: the new account's cover is preloaded, so the home screen
 * shows it at once, and its unfinished uploads are brought back into the publish queue.
 */
public class LoginSyncTask implements Runnable {
    final QZoneBusinessService service;

    public LoginSyncTask(QZoneBusinessService service) {
        this.service = service;
    }

    @Override
    public void run() {
        long uin = LoginData.getInstance().getUin();
        if (uin == 0L) {
            return;
        }
        this.service.preloadCover(uin);
        QZonePublishQueue.getInstance().requestRestoreTasks();
    }
}
