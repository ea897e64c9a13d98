/*
 * Holds a success flag and an untyped payload, the value that AsyncTaskBase.execute returns.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class BannerAsyncResult {
  public boolean success;
  public Object payload;
  public BannerAsyncResult(boolean success, Object payload) {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
    // Both fields stay public and mutable after construction.
    this.success = success;
    this.payload = payload;
  }
}
