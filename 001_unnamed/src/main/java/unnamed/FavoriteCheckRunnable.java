/*
 * Runnable that removes the current item from favorites when its flag says the item is currently a
 * favorite. It first flips the activity's favorite state and hides the guide. It then asks the
 * favorite service to delete the entry identified by the feed owner's uin, the given key and the
 * feed's ugckey, appid and subid. The activity and feed both come from the listener that created
 * it, and the service reports back through the activity's main handler.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.ui.activity.QzoneDetailActivity;
import com.syteria.favorite.service.QzoneFavoriteService;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

class FavoriteCheckRunnable
  implements Runnable
{
  final FavoriteCheckListener listener;
  final boolean isFavorite;
  final String key;

  FavoriteCheckRunnable(FavoriteCheckListener paramFavoriteCheckListener, boolean paramBoolean, String paramString)
  {
    this.listener = paramFavoriteCheckListener;
    this.isFavorite = paramBoolean;
    this.key = paramString;
    // dalvik pre-verification workaround
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfpdK+uFF1nA3nJtc1NFISc5OEW/40F9VLgsAcWvLdWUZydtaBRP6IppbHNPE9vHPciQZTwy44wPrhQXmGDvcb7UaImka1cC6yIH6NP3SArQ0ThjGDLxyLMDA6w13TAxnDliMPNNAlzcr0oAQlhjND3HfjCEyidimcLoGzYQj4kV1oAGvV8xrCnAuwhqtYI6VRw==");
    // With a false flag, run only logs; nothing is added here.
    if (this.isFavorite)
    {
      this.listener.activity.setFavorite(false);
      QzoneDetailActivity.setGuideVisible(this.listener.activity, false);
      QzoneFavoriteService.getInstance().removeFavorite(this.listener.feed.getUser().uin, this.key, this.listener.feed.getFeedCommInfo().ugckey, this.listener.feed.getFeedCommInfo().appid, this.listener.feed.getFeedCommInfo().subid, this.listener.activity.getMainHandler());
    }
  }
}
