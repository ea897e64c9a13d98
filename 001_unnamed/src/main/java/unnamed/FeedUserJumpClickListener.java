/*
 * Handles a click on a feed's decoration by opening a page tied to the feed user's decoration. It
 * chooses between a jump URL and the skin data's musicH5Url based on the decoration type.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail2.ui.FeedDecoratorElement;
import com.syteria.personalize.business.FeedSkinData;
import com.syteria.personalize.business.FeedSkinDataManager;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.util.jump.QZoneJumpUrlManager;
import com.syteria.util.scheme.QZoneSchemeManager;

import mqq.app.MobileQQ;

public class FeedUserJumpClickListener implements View.OnClickListener
{
  final FeedDecoratorElement element;

  public FeedUserJumpClickListener(FeedDecoratorElement element)
  {
    this.element = element;
    // Keeps MobileQQ referenced for the dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onClick(View view)
  {
    // Any decoration type other than 380 opens the decoration jump URL, tagged with
    // "shuoshuo_feeds" and the user's uin, and then returns.
    if (FeedEnv.getDecorationType(element.feedData.getUser().uin) != 380)
    {
      String str = FeedEnv.getDecorationJumpUrl(element.feedData.getUser().uin);
      QZoneJumpUrlManager.jumpToUrl(element.context, str, "shuoshuo_feeds", element.feedData.getUser().uin);
      return;
    }
    // Type 380 looks up skin data for the user instead, and does nothing if none is found.
    FeedSkinData skinData = FeedSkinDataManager.getInstance().getSkinData(element.feedData.getUser().uin);
    if (skinData != null)
      QZoneSchemeManager.handleScheme(skinData.musicH5Url, element.context, "");
  }
}
