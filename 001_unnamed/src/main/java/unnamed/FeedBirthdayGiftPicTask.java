/*
 * Runs a pending picture update for one birthday gift slot. It clears the gift's stored load
 * options, then passes the URL, slot index, token and placeholder to the panel's static
 * dispatcher, using the panel held by the captured listener.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedFriendBirthdayGiftPanel;
import com.syteria.proxy.feedcomponent.model.FriendBirthdayGift;
import com.tencent.component.media.image.ImageLoader;

import mqq.app.MobileQQ;

public class FeedBirthdayGiftPicTask implements Runnable {
  final FeedFriendBirthdayGiftPanel.PicListener listener;
  final ImageLoader.Options options;
  final String url;
  final Drawable placeHolder;
  public FeedBirthdayGiftPicTask(FeedFriendBirthdayGiftPanel.PicListener listener, ImageLoader.Options options, String url, Drawable placeHolder){
    this.listener = listener;
    this.options = options;
    this.url = url;
    this.placeHolder = placeHolder;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void run() {
    ((FriendBirthdayGift) options.extraData).loadOptions = null;
    FeedFriendBirthdayGiftPanel.dispatchSetGiftDrawable(this.listener.panel, url, this.options.index, this.options.token, this.placeHolder);
  }
}
