package unnamed;

import android.media.AudioRecord;
import android.os.Process;
import android.os.SystemClock;

import com.syteria.video.mediadevice.AudioCapture;
import com.syteria.video.mediadevice.Lock;

/**
 * The microphone loop of an AudioCapture, started by startCapture: opens and starts the recorder,
 * then, while a press holds the record lock, reads blocks from it and hands each to the codec with
 * its time since the start, for as long as the capture runs; a last empty block closes the audio file.
 */
public class AudioCaptureThread extends Thread {
    final AudioCapture capture;

    /** The second argument is not used; AudioCapture passes null. */
    public AudioCaptureThread(AudioCapture capture, Object unused) {
        super("AudioCaptureThread");
        this.capture = capture;
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
        capture.create();
        capture.startRecording();
        AudioRecord recorder = AudioCapture.getAudioRecord(capture);
        byte[] buffer = AudioCapture.getRecBuffer(capture);
        if (recorder == null || buffer == null) {
            return;
        }
        long start = SystemClock.elapsedRealtime();
        Object lock = AudioCapture.getLock(capture);
        while (AudioCapture.isRunning(capture)) {
            // Between takes no block is kept: the loop waits until a press holds the lock
            // (notifyLockHeld) or the capture stops.
            if (!Lock.locked) {
                synchronized (lock) {
                    try {
                        if (!Lock.locked && AudioCapture.isRunning(capture)) {
                            lock.wait();
                        }
                    } catch (InterruptedException e) {
                        break;
                    }
                }
                continue;
            }
            int read = recorder.read(buffer, 0, buffer.length);
            if (read > 0) {
                AudioCapture.writeFrame(capture, buffer, read, SystemClock.elapsedRealtime() - start, false);
            } else if (read < 0) {
                // AudioRecord reports errors as negative counts; the microphone is gone.
                break;
            }
        }
        AudioCapture.writeFrame(capture, null, 0, SystemClock.elapsedRealtime() - start, true);
    }
}
