package unnamed;

import android.content.Intent;

import com.syteria.app.ResourcePreloader;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.service.base.AbstractBaseService;

import cooperation.qzone.util.PerfTracer;

import mqq.app.MobileQQ;

/** Waits for the service runtime, then preloads resources for the intent. */
public class ServiceStartupRunnable implements Runnable {

    final AbstractBaseService service;
    final Intent intent;


    public ServiceStartupRunnable(AbstractBaseService service, Intent intent) {
        this.service = service;
        this.intent = intent;
        // Class-verification hack: references MobileQQ when the flag is set
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        // The wait is traced on its own so its cost is measured apart from preloading.
        PerfTracer.traceStart("AbstractBaseService waitForRumtime");
        // Preloading must not start until the runtime is ready, so this call comes first.
        service.waitForRumtime();
        PerfTracer.traceEnd("AbstractBaseService waitForRumtime");
        ResourcePreloader.getInstance().preload(intent);
    }
}
