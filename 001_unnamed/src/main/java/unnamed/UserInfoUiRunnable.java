/*
 * UI-thread half of the user info load: passes the fetched data to the controller, reached through
 * the loading runnable.
 */
package unnamed;

import com.syteria.homepage.business.model.BusinessUserInfoData;

class UserInfoUiRunnable implements Runnable {
    final UserInfoLoadRunnable parent;
    final BusinessUserInfoData userInfo;

    UserInfoUiRunnable(UserInfoLoadRunnable runnable, BusinessUserInfoData businessUserInfoData) {
        this.parent = runnable;
        this.userInfo = businessUserInfoData;
    }

    @Override
    public void run() {
        this.parent.controller.updateUserInfo(userInfo);
    }
}
