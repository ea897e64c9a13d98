/*
 * Task that calls the stored activity's feed-view update each time it runs, so the update can be
 * queued as a Runnable rather than called directly.
 */
package unnamed;

import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class RefreshRunnable implements Runnable {
  final QZoneBaseFeedActivity activity;
  
  @Override
  public void run() {
    activity.updateFeedView();
  }
  
  public RefreshRunnable(QZoneBaseFeedActivity activity) {
    this.activity = activity;
    // Keeps MobileQQ referenced for class verification.
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
}
