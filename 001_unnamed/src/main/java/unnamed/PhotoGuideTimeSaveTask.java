/*
 * Stores the current wall-clock time, in milliseconds since the epoch, under the key
 * "key_photo_guide_enter_qzone_date" in LocalMultiProcConfig. The HomePageInitTask owner is kept
 * as a field, but run never reads it.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.PreciseLogCat_raven;

import cooperation.qzone.LocalMultiProcConfig;

import mqq.app.MobileQQ;

class PhotoGuideTimeSaveTask implements Runnable {

    final HomePageInitTask owner;
    
    PhotoGuideTimeSaveTask(HomePageInitTask owner) {
        this.owner = owner;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ4/Xk7JOCi4eRnPR2nRY847LLSyjym7fqI3J21oFE/oimon1BbCPzumGRN729F/SYnvON2NlrmXziVzaeYoKJoxdeJBpWFL2f85trBslA12PPlzaeYoKJoxdjb5GvQTm6HGsUWn/tGWVTNIEJaWJrB8Xx/9ETe3c8ug=");
        LocalMultiProcConfig.putLong("key_photo_guide_enter_qzone_date", System.currentTimeMillis());
    }

}
