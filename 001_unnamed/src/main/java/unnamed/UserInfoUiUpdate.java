/*
 * Applies user info fetched by a load task to that task's header panel on the UI thread.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.homepage.business.model.BusinessUserInfoData;

import mqq.app.MobileQQ;

class UserInfoUiUpdate implements Runnable {
    final UserInfoLoadTask2 task;
    final BusinessUserInfoData data;

    UserInfoUiUpdate(UserInfoLoadTask2 userInfoLoadTask, BusinessUserInfoData businessUserInfoData) {
        this.task = userInfoLoadTask;
        this.data = businessUserInfoData;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        // The panel comes from the task's field, and a null data object is passed on unchanged.
        this.task.panel.updateUserInfo(this.data);
    }
}
