/*
 * Handler that holds the view, gift and index of one birthday-gift item. When it receives a result
 * message with code 1000004, it posts a GiftResultRunnable that applies the result to that item
 * through the activity.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.model.FriendBirthdayGift;

import mqq.app.MobileQQ;

public class FriendBirthdayGiftHandler extends Handler {
  
  final int index;
  final View view;
  final QZoneBaseFeedActivity activity;
  final FriendBirthdayGift gift;
  
  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    // Every message is unpacked, but results with any other code are then ignored.
    QZoneResult result = QZoneResult.unpack(msg);
    switch (result.what) {
    case 1000004:
      // Posting to this same handler defers the update to a later pass of its looper.
      post(new GiftResultRunnable(this, result));
      break;
    }
  }
  
  public FriendBirthdayGiftHandler(QZoneBaseFeedActivity activity, View view, FriendBirthdayGift gift, int index) {
    this.activity = activity;
    this.view = view;
    this.gift = gift;
    this.index = index;
    // Keeps MobileQQ referenced for class verification.
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

}
