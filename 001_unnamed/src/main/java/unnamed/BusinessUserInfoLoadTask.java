/*
 * Reads the album owner's cached user info on whatever thread runs this task, then hands it to a
 * runnable on the UI thread that updates the header panel.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.friend.business.service.QzoneFriendService;
import com.syteria.proxy.albumcomponent.widget.AlbumHeaderPanel;

import mqq.app.MobileQQ;

public class BusinessUserInfoLoadTask implements Runnable {
    final AlbumHeaderPanel panel;

    public BusinessUserInfoLoadTask(AlbumHeaderPanel panel2) {
        this.panel = panel2;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        // ownerUin is unboxed here, so it must be non-null before the task runs.
        this.panel.activity.runOnUiThread(new BusinessUserInfoUiUpdater(this, QzoneFriendService.getInstance().getCachedUserInfo(this.panel.modelController.ownerUin.longValue())));
    }
}
