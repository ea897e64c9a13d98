/*
 * Registers the sign-in receiver for the activity held by a HomePageInitTask owner, by passing
 * that activity to the static registerSignInReceiverFor. The task reads owner.activity only when
 * it runs, so it uses whichever activity the owner holds at that moment.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.homepage.ui.activity.QzoneHomePageBaseActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

class HomePageSetupTask implements Runnable {
    
    final HomePageInitTask owner;
    
    HomePageSetupTask(HomePageInitTask owner) {
        this.owner = owner;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ4/Xk7JOCi4eRnPR2nRY847LLSyjym7fqI3J21oFE/oimon1BbCPzumGRN729F/SYnvON2NlrmXziVzaeYoKJoxdeJBpWFL2f85trBslA12PPlzaeYoKJoxd8DQRyP3l67wzoiuD7bfTa4N3kyD49pwj");
        QzoneHomePageBaseActivity.registerSignInReceiverFor(owner.activity);
    }

}
