/*
 * Handles the pin-to-top dialog from FeedPopupMenuListener. Whatever button index arrives, it
 * opens the "jhan_feedzhiding" page on the feed activity, titled with a string resource.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

class TopFeedDialogListener
  implements DialogInterface.OnClickListener
{
  final FeedPopupMenuListener menuListener;

  TopFeedDialogListener(FeedPopupMenuListener menuListener)
  {
    this.menuListener = menuListener;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    this.menuListener.feedActivity.openIntentFactoryPage("jhan_feedzhiding", this.menuListener.feedActivity.getString(2131564640));
  }
}
