/*
 * Once-per-second timer tick for an AudioMediaRecorder. It reports elapsed recording time and
 * stops the recorder once a positive maximum duration is exceeded. It reschedules itself while
 * recording continues.
 */
package unnamed;

import com.syteria.component.sound.AudioMediaRecorder;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class RecorderTimerTask implements Runnable {
    final AudioMediaRecorder recorder;

    public RecorderTimerTask(final AudioMediaRecorder recorder) {
        this.recorder = recorder;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        // Elapsed time in seconds: a start 2500 ms ago gives 2.5.
        final double duration = (System.currentTimeMillis()
            - AudioMediaRecorder.getStartTime(this.recorder)) / 1000.0;
        if (AudioMediaRecorder.getProgressListener(this.recorder) != null) {
            AudioMediaRecorder.getProgressListener(this.recorder).onProgress(duration);
        }
        // A maximum of 0 or less means no limit. The test is strictly greater, so with a maximum
        // of 60 the stop happens on the first tick past 60 s, and state 3 is sent with a fixed
        // message.
        if (AudioMediaRecorder.getMaxDuration(this.recorder) > 0
            && duration > AudioMediaRecorder.getMaxDuration(this.recorder)) {
            this.recorder.stop();
            AudioMediaRecorder.notifyState(this.recorder, 3, "录音完成");
        }
        // Checked after a possible stop, so the recorder's own state decides whether the timer
        // continues.
        if (AudioMediaRecorder.isRecording(this.recorder)) {
            AudioMediaRecorder.getHandler(this.recorder).postDelayed(
                AudioMediaRecorder.getTimerRunnable(this.recorder), 1000L);
        }
    }
}
