/*
 * Reads the firecracker record for one uin from that user's cache manager and publishes it. The
 * service is notified for any uin that has a record, but its stored data is replaced only when the
 * uin belongs to the logged-in user.
 */
package unnamed;

import com.syteria.common.account.LoginData;
import com.syteria.component.cache.database.DbCacheManager;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.firecracker.FireCrackerData;
import com.syteria.firecracker.QzoneFireCrackerService;

import mqq.app.MobileQQ;

public class FireCrackerLoadTask
  implements Runnable
{
  final QzoneFireCrackerService service;
  final long uin;

  public FireCrackerLoadTask(QzoneFireCrackerService service, long uin)
  {
    this.service = service;
    this.uin = uin;
    // Dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    DbCacheManager manager = this.service.getCacheManager(this.uin);
    if (manager != null)
    {
      // The selection is set to the same uin filter used by the query, scoping the manager to this
      // user's row.
      manager.setSelection("uin=" + this.uin);
      FireCrackerData data = (FireCrackerData)manager.queryFirst("uin=" + this.uin);
      // If there is no manager or no stored row, nothing is set or notified.
      if (data != null)
      {
        if (this.uin == LoginData.getInstance().getUin())
          QzoneFireCrackerService.setFireCrackerData(this.service, data);
        this.service.notifyFireCracker(this.uin, data);
      }
    }
  }
}
