/*
 * Abstract unit of work for an HdAsync pipeline. A subclass implements process to turn an argument
 * into an AsyncResult. The job holds only weak references to its HdAsync and to attached data, so
 * either getter returns null once that object has been collected or if it was never set.
 */
package unnamed;

import android.os.Looper;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.hdasync.HdAsync;

import java.lang.ref.WeakReference;

import mqq.app.MobileQQ;

public abstract class AsyncJob
{
  private WeakReference asyncRef;
  private WeakReference dataRef;
  public Looper looper;
  public long startTime;

  public AsyncJob(Looper looper)
  {
    // When the static flag is set, referencing MobileQQ.class makes the runtime load that class;
    // the name returned is discarded.
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
    this.looper = looper;
  }

  public abstract AsyncResult process(Object paramObject);

  public void setAsync(HdAsync paramHdAsync)
  {
    this.asyncRef = new WeakReference(paramHdAsync);
  }

  public HdAsync getAsync() {
    if (this.asyncRef != null)
      return (HdAsync)this.asyncRef.get();
    return null;
  }

  public void setData(Object paramObject) {
    this.dataRef = new WeakReference(paramObject);
  }

  public Object getData() {
    if (this.dataRef != null)
      return this.dataRef.get();
    return null;
  }
}
