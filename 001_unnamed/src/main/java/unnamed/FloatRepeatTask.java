/*
 * Timer task whose each run logs and then posts a MSG_UPDATE_PROGRESS message to the float
 * activity's handler. This hands the progress update from the timer thread to the handler's
 * thread. The message carries only its code.
 */
package unnamed;

import android.os.Message;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.QZoneAdvertiseVideoFloatActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import java.util.TimerTask;

import mqq.app.MobileQQ;

public class FloatRepeatTask extends TimerTask
{
    final QZoneAdvertiseVideoFloatActivity activity;

    public FloatRepeatTask(QZoneAdvertiseVideoFloatActivity qzoneadvertisevideofloatactivity)
    {
        activity = qzoneadvertisevideofloatactivity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public void run()
    {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6/aIBnPImr/CedjJkJJoj4//M/NfQ5EOdOOQE/5kFE4fuTL+bQck2gF3I5rezhyTAZ33yvQJL5aazFGxyq7KRQ0=");
        // A new Message is made for every run, since a message already sent cannot be reused.
        Message message = new Message();
        message.what = QZoneAdvertiseVideoFloatActivity.MSG_UPDATE_PROGRESS;
        activity.getHandler().sendMessage(message);
    }
}
