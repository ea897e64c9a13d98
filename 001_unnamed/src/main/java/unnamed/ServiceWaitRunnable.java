/*
 * Waits until the service's runtime is ready, timing the wait with PerfTracer, and only then
 * preloads resources for the intent, so preloading never starts before waitForRumtime returns.
 */
package unnamed;

import android.content.Intent;

import com.syteria.app.ResourcePreloader;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.service.base.AbstractBaseService;

import cooperation.qzone.util.PerfTracer;

import mqq.app.MobileQQ;

public class ServiceWaitRunnable
  implements Runnable
{
  final AbstractBaseService service;
  final Intent intent;

  public ServiceWaitRunnable(AbstractBaseService paramAbstractBaseService, Intent paramIntent)
  {
    this.service = paramAbstractBaseService;
    this.intent = paramIntent;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    // The trace markers surround only the wait, so the recorded time leaves out the preload.
    PerfTracer.traceStart("AbstractBaseService waitForRumtime");
    this.service.waitForRumtime();
    PerfTracer.traceEnd("AbstractBaseService waitForRumtime");
    ResourcePreloader.getInstance().preload(this.intent);
  }
}
