package unnamed;

import com.syteria.util.QZLog;
import com.syteria.vip.QZoneOpenVIPActivity;

/**
 * Posted 1.5 s after the pay page came back, so the server had time to record the payment: asks
 * the server for the user's current membership, whose answer decides what the page shows. The
 * membership is never assumed; only the server's answer counts.
 */
public class DelayedVipCheckRunnable implements Runnable {

    final QZoneOpenVIPActivity activity;

    final boolean purchase;

    public DelayedVipCheckRunnable(QZoneOpenVIPActivity activity, boolean purchase) {
        this.activity = activity;
        this.purchase = purchase;
    }

    @Override
    public void run() {
        if (this.activity.isFinishing()) {
            return;
        }
        QZLog.i("QZoneOpenVIPActivity", "check vip state, after purchase: " + this.purchase);
        QZoneOpenVIPActivity.setWaitingService(this.activity, true);
        QZoneOpenVIPActivity.dispatchLoadUserInfo(this.activity);
    }
}
