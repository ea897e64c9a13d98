package unnamed;

import com.syteria.publish.business.QZonePublishQueue;

import cooperation.qzone.util.NetworkState;

/**
 * Scheduled check of the publish queue: when the phone is online but no longer on wifi, the queue
 * runs its leave-wifi check (big uploads pause and the user is asked); on wifi nothing is done.
 */
public class LeaveWifiCheckRunnable implements Runnable {
    final QZonePublishQueue queue;

    public LeaveWifiCheckRunnable(QZonePublishQueue queue) {
        this.queue = queue;
    }

    @Override
    public void run() {
        if (NetworkState.isNetworkAvailable() && !NetworkState.isWifiConnected()) {
            this.queue.onNetworkStateChanged(true);
        }
    }
}
