/*
 * Forwards a click on an LBS event view to that view's element click listener as FEED_LBS_EVENT,
 * carrying the event data and the feed position.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedLBSEvent;
import com.syteria.proxy.feedcomponent.ui.FeedElement;

import mqq.app.MobileQQ;

public class FeedLbsEventClickListener implements View.OnClickListener {
  final FeedLBSEvent event;
  public FeedLbsEventClickListener(FeedLBSEvent event){
    this.event = event;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void onClick(View v){
    if ((event.elementClickListener != null) && (FeedLBSEvent.getLbsEvent(event) != null)) {
      // Passes null instead of the clicked view. Does nothing when either the listener or the
      // event data is missing.
      event.elementClickListener.onClick(null, FeedElement.FEED_LBS_EVENT, event.feedPosition, FeedLBSEvent.getLbsEvent(event));
    }
  }
}
