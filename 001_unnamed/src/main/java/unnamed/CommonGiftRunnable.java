package unnamed;

import com.syteria.common.business.QZoneBusinessService;
import com.syteria.gift.business.model.SendGift;
import com.syteria.vip.QZoneOpenVIPActivity;

/**
 * Background step after a membership was paid for a friend: sends the friend the common gift that
 * announces it. The answer reaches the VIP screen's handler, which closes the screen once both the
 * gift and the membership check have reported.
 */
public class CommonGiftRunnable implements Runnable {
    final QZoneOpenVIPActivity activity;

    public CommonGiftRunnable(QZoneOpenVIPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        long friendUin = QZoneOpenVIPActivity.getProvideUin(activity);
        if (friendUin == 0L) {
            return;
        }
        SendGift gift = new SendGift();
        gift.receiver.add(String.valueOf(friendUin));
        QZoneBusinessService.getInstance().getGiftService().sendGift(gift, QZoneOpenVIPActivity.getHandler(activity));
    }
}
