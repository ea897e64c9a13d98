/*
 * Fetches the host user's info through the controller's user info service and posts it to the
 * activity's UI thread. When there is no service, nothing is posted.
 */
package unnamed;

import com.syteria.album.ui.controller.ViewerModelController;
import com.syteria.homepage.business.model.BusinessUserInfoData;

public class UserInfoLoadRunnable implements Runnable {
    final ViewerModelController controller;

    public UserInfoLoadRunnable(ViewerModelController viewerModelController) {
        this.controller = viewerModelController;
    }

    @Override
    public void run() {
        if (this.controller.userInfoService != null) {
            BusinessUserInfoData userInfo = this.controller.userInfoService.getUserInfo(this.controller.hostUin);
            this.controller.activity.runOnUiThread(new UserInfoUiRunnable(this, userInfo));
        }
    }
}
