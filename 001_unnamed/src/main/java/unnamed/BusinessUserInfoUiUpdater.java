/*
 * Applies the user info that a load task fetched to that task's header panel; it is posted through
 * runOnUiThread, so the panel's views are changed on the UI thread.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.homepage.business.model.BusinessUserInfoData;

import mqq.app.MobileQQ;

class BusinessUserInfoUiUpdater implements Runnable {
    final BusinessUserInfoLoadTask loadTask;
    final BusinessUserInfoData userInfo;

    BusinessUserInfoUiUpdater(BusinessUserInfoLoadTask loadTask2, BusinessUserInfoData userInfo2) {
        this.loadTask = loadTask2;
        this.userInfo = userInfo2;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        this.loadTask.panel.updateUserInfo(this.userInfo);
    }
}
