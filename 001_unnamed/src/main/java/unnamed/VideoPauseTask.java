/*
 * Runnable that pauses the activity's video view if it is currently playing. Any exception from
 * reaching or pausing the view is logged and swallowed, so it does not propagate to whatever runs
 * the task.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.QZoneAdvertiseVideoFloatActivity;
import com.syteria.util.QZLog;

import mqq.app.MobileQQ;

public class VideoPauseTask implements Runnable {
    final QZoneAdvertiseVideoFloatActivity activity;

    public VideoPauseTask(QZoneAdvertiseVideoFloatActivity activity) {
        this.activity = activity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        try {
            if (QZoneAdvertiseVideoFloatActivity.getVideoView(activity)
                    .isPlaying()) {
                QZoneAdvertiseVideoFloatActivity.getVideoView(activity)
                        .pause();
            }
        } catch (Exception e) {
            QZLog.e("QZLog", e.toString());
        }
    }
}
