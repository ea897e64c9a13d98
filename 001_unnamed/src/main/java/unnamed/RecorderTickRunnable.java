/*
 * Runs once per second while an AudioMediaRecorder records. Each tick reports the seconds elapsed
 * since the recorder's start time to its record listener. Once a positive maximum duration is
 * exceeded, it stops the recorder and notifies state 3. It reposts the recorder's tick runnable
 * for as long as recording continues.
 */
package unnamed;

import com.syteria.component.sound.AudioMediaRecorder;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class RecorderTickRunnable implements Runnable {
    final AudioMediaRecorder recorder;

    public RecorderTickRunnable( AudioMediaRecorder recorder) {
        this.recorder = recorder;
    }

    @Override // java.lang.Runnable
    public void run() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBgDCSb5SCCPumjWcEvJZ5dqab9pFdSOf0CMs5mYcWKm363IOSq1QwXRU/hS95Xj2ZKXGQcdmlHoZRKciSMdFK1+eK8D8/jFUvQ==", 0);
        // Example: a start time 2500 ms ago gives 2.5 seconds, and the division by 1000.0 keeps
        // the fraction.
        double seconds = (System.currentTimeMillis() - AudioMediaRecorder.getStartTime(this.recorder)) / 1000.0d;
        if (AudioMediaRecorder.getRecordListener(this.recorder) != null) {
            AudioMediaRecorder.getRecordListener(this.recorder).onProgress(seconds);
        }
        // stop once the maximum duration (if any) has been exceeded
        if (AudioMediaRecorder.getMaxDuration(this.recorder) > 0.0d && seconds > AudioMediaRecorder.getMaxDuration(this.recorder)) {
            this.recorder.stop();
            AudioMediaRecorder.notifyState(this.recorder, 3, "录音完成");
        }
        // Ticking continues only while isRecording reports true, so the loop ends on the first
        // tick after it turns false.
        if (AudioMediaRecorder.isRecording(this.recorder)) {
            AudioMediaRecorder.getHandler(this.recorder).postDelayed(AudioMediaRecorder.getTickRunnable(this.recorder), 1000L);
        }
    }
}
