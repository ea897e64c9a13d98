package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syteria.qun.ui.activity.QzoneQunFeedActivity;

/**
 * The host tells that the group's messages were synced ("com.tencent.qq.syncQunMsg"): the group
 * feed screen refreshes its feed.
 */
public class QunMsgSyncReceiver extends BroadcastReceiver {
    final QzoneQunFeedActivity activity;

    public QunMsgSyncReceiver(QzoneQunFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !"com.tencent.qq.syncQunMsg".equals(intent.getAction()) || this.activity.isFinishing()) {
            return;
        }
        QzoneQunFeedActivity.delayedRefresh(this.activity, 0L);
    }
}
