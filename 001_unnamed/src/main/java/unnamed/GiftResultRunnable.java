/*
 * Task posted by FriendBirthdayGiftHandler. It hands one gift result to the activity's static
 * birthday-gift update, together with the handler's stored activity, view, gift and index.
 */
package unnamed;

import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

class GiftResultRunnable implements Runnable {
  final FriendBirthdayGiftHandler parent;
  final QZoneResult result;
  
  
  @Override
  public void run() {
    // All item details are read from the parent handler, so this task itself holds only the
    // result.
    QZoneBaseFeedActivity.updateBirthdayGiftState(parent.activity, parent.view, parent.gift, parent.index, result);
  }
  
  GiftResultRunnable(FriendBirthdayGiftHandler parent, QZoneResult result) {
    this.parent = parent;
    this.result = result;
    // Keeps MobileQQ referenced for class verification.
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

}
