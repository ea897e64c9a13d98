/*
 * Routes clicks on side drawables in a feed title to FeedTitleContainer events, chosen by the
 * drawable's type. Types other than 100, 101, 110 and 111 are ignored.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.common.account.LoginData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail2.ui.FeedTitleContainer;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.adapter.text.TextCellLayout;
import com.syteria.proxy.feedcomponent.model.UserMedal;
import com.syteria.util.scheme.QZoneUrlCommUtils;

import mqq.app.MobileQQ;

public class FeedTitleSideDrawableClickListener
  implements TextCellLayout.OnSideDrawableClickListener
{
  final FeedTitleContainer container;

  public FeedTitleSideDrawableClickListener(FeedTitleContainer container)
  {
    this.container = container;
    // Keeps MobileQQ referenced for the dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onSideDrawableClick(Drawable drawable, int type)
  {
    // Types 100 and 111 both pass the feed user's uin, boxed as a Long, as events 102 and 124
    // respectively.
    if (type == 100)
      container.handleEvent(container, 102, Long.valueOf(container.feedData.getUser().uin));
    else if (type == 101)
    {
      UserMedal medal = container.feedData.getUser().medal;
      // If the user has no medal, a type 101 click does nothing.
      if (medal != null)
      {
        // The medal's jump URL is filled in with the logged-in account's uin, not the feed user's,
        // before it is sent as event 101.
        String str1 = QZoneUrlCommUtils.formatUrlWithUin(medal.jumpUrl, LoginData.getInstance().getUin());
        container.handleEvent(container, 101, str1);
      }
    }
    else if (type == 110)
    {
      // Type 110 also sends event 101, carrying the user's icon jump URL from FeedEnv.
      String str2 = FeedEnv.getUserIconJumpUrl(container.feedData.getUser());
      container.handleEvent(container, 101, str2);
    }
    else if (type == 111)
      container.handleEvent(container, 124, Long.valueOf(container.feedData.getUser().uin));
  }
}
