/*
 * Timer task whose every run posts a progress-update message to the float activity's handler. This
 * moves the periodic update from the timer's thread onto the handler's thread.
 */
package unnamed;

import android.os.Message;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.QZoneAdvertiseVideoFloatActivity;

import java.util.TimerTask;

import mqq.app.MobileQQ;

public class PollTimerTask extends TimerTask {
    final QZoneAdvertiseVideoFloatActivity activity;

    public PollTimerTask(QZoneAdvertiseVideoFloatActivity activity) {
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
        activity.getHandler().sendMessage(msg);
    }
}
