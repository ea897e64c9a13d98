/*
 * Logs, then pauses the float activity's video view if it is playing. Any exception raised while
 * checking or pausing is caught and written to QZLog instead of leaving run.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.QZoneAdvertiseVideoFloatActivity;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class PauseVideoRunnable
    implements Runnable
{
    final QZoneAdvertiseVideoFloatActivity activity;

    public PauseVideoRunnable(QZoneAdvertiseVideoFloatActivity qzoneadvertisevideofloatactivity)
    {
        activity = qzoneadvertisevideofloatactivity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public void run()
    {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6/aIBnPImr/CedjJkJJoj4//M/NfQ5EOdOOQE/5kFE4fuTL+bQck2gE4PCf2IudBZBEMMHXlZ5oMmxJOw+2h1mAldg+8HI58xi7CGq1gjpVH");
        try
        {
            // Checking isPlaying first leaves a video that is already paused or stopped untouched.
            if (QZoneAdvertiseVideoFloatActivity.getVideoView(activity).isPlaying())
                QZoneAdvertiseVideoFloatActivity.getVideoView(activity).pause();
        }
        catch (Exception exception)
        {
            QZLog.error("QZLog", exception.toString());
        }
    }
}
