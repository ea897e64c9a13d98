/*
 * A Runnable that syncs the rapid-comment tabs of a QZoneRapidCommentService. When run, it reads
 * the service's current tabs at that moment and passes them, with the force flag, to syncTabs.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.business.service.QZoneRapidCommentService;

import mqq.app.MobileQQ;

public class RapidCommentSyncTask
  implements Runnable
{
  /**
   * Set once at construction and passed unchanged to syncTabs.
   */
  final boolean force;
  final QZoneRapidCommentService service;
  
  public RapidCommentSyncTask(QZoneRapidCommentService service, boolean force)
  {
    this.service = service;
    this.force = force;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void run()
  {
    QZoneRapidCommentService.syncTabs(this.service, QZoneRapidCommentService.getCurrentTabs(this.service), this.force);
  }
}
