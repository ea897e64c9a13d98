/*
 * Timer task that, when run, logs and posts a MSG_UPDATE_PROGRESS message to the float activity's
 * handler, so the progress update runs on that handler's thread rather than on the timer's thread.
 */
package unnamed;

import android.os.Message;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.QZoneAdvertiseVideoFloatActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import java.util.TimerTask;

import mqq.app.MobileQQ;

public class FloatDelayTask extends TimerTask
{
    final QZoneAdvertiseVideoFloatActivity activity;

    public FloatDelayTask(QZoneAdvertiseVideoFloatActivity qzoneadvertisevideofloatactivity)
    {
        activity = qzoneadvertisevideofloatactivity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public void run()
    {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6/aIBnPImr/CedjJkJJoj4//M/NfQ5EOdOOQE/5kFE4fuTL+bQck2gFnMUR5pKdHhAZHCZIjz8EX");
        // A fresh Message is built on each run because a sent Message belongs to the queue and
        // must not be changed or sent again.
        Message message = new Message();
        message.what = QZoneAdvertiseVideoFloatActivity.MSG_UPDATE_PROGRESS;
        activity.getHandler().sendMessage(message);
    }
}
