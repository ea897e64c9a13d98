/*
 * Listens for long presses on a feed view, but it only logs a fixed message and takes no other
 * action.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class FeedLongClickListener2 implements View.OnLongClickListener
{
  final QZoneFriendFeedActivity activity;

  public FeedLongClickListener2( QZoneFriendFeedActivity activity)
  {
    this.activity = activity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
    {
      MobileQQ.class.getName();
    }
  }

  @Override
  public boolean onLongClick(View v)
  {
    PreciseLogCat_raven.getInstance()
        .log(this,
        "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gEcLNe4MmAuipeaXo0GnTpFZXH3nBeurKINmGt9VZdGaAntp40sWEkZ");
    // Returning false reports the press as not consumed, so the view's own long-press handling,
    // such as a context menu, can still run.
    return false;
  }
}
