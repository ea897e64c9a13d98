/*
 * Bridges a gift view's send event to the panel that owns it. Each send tap is passed, with the
 * tapped view, to the panel's static click-scheduling dispatcher, so scheduling stays in one
 * place.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedFriendBirthdayGiftPanel;
import com.syteria.module.feedcomponent.ui.FeedFriendBirthdayGiftView;

import mqq.app.MobileQQ;

public class FeedBirthdayGiftSendListener implements FeedFriendBirthdayGiftView.OnSendGiftListener {
  final FeedFriendBirthdayGiftPanel panel;
  public FeedBirthdayGiftSendListener(FeedFriendBirthdayGiftPanel view){
    panel = view;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void onSendGift(View view) {
    FeedFriendBirthdayGiftPanel.dispatchScheduleGiftClick(panel, view);
  }
}
