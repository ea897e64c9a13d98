/*
 * Reads the album owner's cached user info on the thread running this task, then posts it to the
 * UI thread to update the header panel.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.friend.business.service.QzoneFriendService;
import com.syteria.homepage.business.model.BusinessUserInfoData;
import com.syteria.proxy.albumcomponent.widget.AlbumHeaderPanel;

import mqq.app.MobileQQ;

public class UserInfoLoadTask2 implements Runnable {
    final AlbumHeaderPanel panel;

    public UserInfoLoadTask2(AlbumHeaderPanel panel2) {
        this.panel = panel2;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        // Unboxing ownerUin throws NullPointerException if the owner id is null.
        BusinessUserInfoData data = QzoneFriendService.getInstance().getCachedUserInfo(this.panel.modelController.ownerUin.longValue());
        this.panel.activity.runOnUiThread(new UserInfoUiUpdate(this, data));
    }
}
