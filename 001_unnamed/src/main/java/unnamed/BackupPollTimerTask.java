/*
 * Timer task that, on each run, sends a progress-update message to the float activity's handler.
 * The work that message triggers then runs on the handler's thread instead of the timer thread.
 */
package unnamed;

import android.os.Message;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.QZoneAdvertiseVideoFloatActivity;

import java.util.TimerTask;

import mqq.app.MobileQQ;

public class BackupPollTimerTask extends TimerTask {
    final QZoneAdvertiseVideoFloatActivity activity;

    public BackupPollTimerTask(QZoneAdvertiseVideoFloatActivity activity) {
        super();
        this.activity = activity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        Message msg = new Message();
        msg.what = QZoneAdvertiseVideoFloatActivity.MSG_UPDATE_PROGRESS;
        this.activity.getHandler().sendMessage(msg);
    }
}
