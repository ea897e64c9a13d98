/*
 * Click handler for the feed activity: each click is first recorded as a user action under the
 * activity's pageName, and then the activity's toolbar toggle is called. Both steps run on every
 * click, in that order, after a log entry.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

public class FeedOperationClickListener implements View.OnClickListener {
  final QZoneFriendFeedActivity activity;

  public FeedOperationClickListener(QZoneFriendFeedActivity activity) {
    this.activity = activity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void onClick(View view) {
    PreciseLogCat_raven.getInstance().log(this,
      "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqT" +
      "uTL+bQck2gEcLNe4MmAuipeaXo0GnTpFWKiht9m2lrBUajAVTd2FofkFS5MlEYw1" +
      "0LDeA7JNN/GFypvZDsrDawEypCPc8rZuCoalphqArNDbS1whWPeulyJQfx/oAfyL");

    // The clicked view is handed to the collector together with the pageName tag, so each recorded
    // action is tied to the view that fired it.
    RDMEtraMsgCollector.getInstance().addUserAction(this.activity.pageName, view);
    this.activity.toggleToolBar();
  }
}
