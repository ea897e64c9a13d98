/*
 * A runnable wrapper that calls update on the captured gift view each time it runs, so a refresh
 * can be queued or deferred.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedFriendBirthdayGiftView;

import mqq.app.MobileQQ;

public class FeedBirthdayGiftViewTask implements Runnable {
  final FeedFriendBirthdayGiftView view;

  public FeedBirthdayGiftViewTask(FeedFriendBirthdayGiftView view){
    this.view = view;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void run() {
    view.update();
  }
}
