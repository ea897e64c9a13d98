package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syteria.vip.QZoneOpenVIPActivity;

/**
 * Hears the browser pay page report back (ACTION_CHECK_VIP_INFO): the open-VIP screen then asks
 * the server for the user's VIP state again, after its usual delay. Nothing is granted here; the
 * server's answer decides.
 */
public class VipResultReceiver extends BroadcastReceiver {
    final QZoneOpenVIPActivity activity;

    public VipResultReceiver(QZoneOpenVIPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !QZoneOpenVIPActivity.ACTION_CHECK_VIP_INFO.equals(intent.getAction())) {
            return;
        }
        if (activity.isFinishing() || QZoneOpenVIPActivity.isWaitingService(activity)) {
            return;
        }
        QZoneOpenVIPActivity.setWaitingService(activity, true);
        activity.showLoadingDialog();
        QZoneOpenVIPActivity.dispatchCheckVipStateDelayed(activity, true);
    }
}
