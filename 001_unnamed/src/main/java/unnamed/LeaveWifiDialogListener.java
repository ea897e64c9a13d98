package unnamed;

import android.content.DialogInterface;

import com.syteria.publish.business.QZonePublishQueue;

/**
 * "Upload with mobile data" of the left-wifi dialog: the paused uploads are started again on the
 * queue's thread.
 */
public class LeaveWifiDialogListener implements DialogInterface.OnClickListener {
    final QZonePublishQueue queue;

    public LeaveWifiDialogListener(QZonePublishQueue queue) {
        this.queue = queue;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        QZonePublishQueue.sLeaveWifiPending = false;
        QZonePublishQueue.accessHandler(this.queue).post(new Runnable() {
            @Override
            public void run() {
                QZonePublishQueue.accessDispatchTasks(LeaveWifiDialogListener.this.queue);
                LeaveWifiDialogListener.this.queue.notifyTaskListChanged();
            }
        });
    }
}
