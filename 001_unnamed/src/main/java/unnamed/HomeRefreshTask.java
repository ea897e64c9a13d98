/*
 * Runnable that calls the activity class's static dismissLoading for the held user home activity,
 * and does nothing else.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.homepage.ui.activity.QZoneUserHomeActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class HomeRefreshTask implements Runnable {
    
    final QZoneUserHomeActivity homeActivity;
    
    public HomeRefreshTask(QZoneUserHomeActivity homeActivity) {
        this.homeActivity = homeActivity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID+gWCOMOMQhwMj5X2CnB8NydTlgFDiSh1qWskIkzbpDicoMfg0U0Is8V6AL/j2a0j8xRscquykUN");
        // The activity is passed in as an argument, and the call runs every time this task runs,
        // without checking the activity's state first.
        QZoneUserHomeActivity.dismissLoading(homeActivity);
    }

}
