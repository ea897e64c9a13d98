package com.syteria.component.sound;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.IOException;

import unnamed.RecorderErrorListener;
import unnamed.RecorderTimerTask;

/**
 * Records the microphone into an AMR file. While recording, the progress listener is told the
 * elapsed seconds once a second; past the maximum duration the recording stops by itself and the
 * error listener is told with code STATE_COMPLETED. A recorder error stops it with STATE_ERROR.
 */
public class AudioMediaRecorder {
    private static final String TAG = "AudioMediaRecorder";

    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARED = 1;
    public static final int STATE_RECORDING = 2;
    /** Stopped by itself at the maximum duration. */
    public static final int STATE_COMPLETED = 3;
    public static final int STATE_STOPPED = 4;
    public static final int STATE_ERROR = 5;

    /** Elapsed seconds of a running recording. */
    public interface OnRecordProgressListener {
        default void onRecordProgress(double seconds) {
            onProgress(seconds);
        }

        /** The same call under the other name; implementers write one of the two. */
        default void onProgress(double seconds) {
            onRecordProgress(seconds);
        }
    }

    /** A recording that ended other than by stop(): code is a STATE_ value. */
    public interface OnRecordErrorListener {
        void onRecordError(int code, String message);

        /** An error of the MediaRecorder itself. */
        default void onError(MediaRecorder recorder, int what, int extra) {
            onRecordError(STATE_ERROR, "record error " + what + "/" + extra);
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timerRunnable = new RecorderTimerTask(this);
    private MediaRecorder mediaRecorder;
    private OnRecordProgressListener progressListener;
    private OnRecordErrorListener errorListener;
    private volatile int state = STATE_IDLE;
    private double maxDuration = 0;
    private long startTime;
    private long stopTime;
    private String path;

    public void setMaxDuration(double seconds) {
        this.maxDuration = seconds;
    }

    public void setOnRecordProgressListener(OnRecordProgressListener listener) {
        this.progressListener = listener;
    }

    public void setOnRecordErrorListener(OnRecordErrorListener listener) {
        this.errorListener = listener;
    }

    /** Starts recording into the file at path (made anew). */
    public synchronized void start(String path) throws IOException {
        if (this.state == STATE_RECORDING) {
            stop();
        }
        releaseRecorder(this);
        this.path = path;
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        MediaRecorder recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(path);
        recorder.setOnErrorListener(new RecorderErrorListener(this));
        this.mediaRecorder = recorder;
        try {
            recorder.prepare();
            this.state = STATE_PREPARED;
            recorder.start();
        } catch (IOException | RuntimeException e) {
            this.state = STATE_ERROR;
            releaseRecorder(this);
            throw e;
        }
        this.startTime = System.currentTimeMillis();
        this.stopTime = 0;
        this.state = STATE_RECORDING;
        this.handler.removeCallbacks(this.timerRunnable);
        this.handler.postDelayed(this.timerRunnable, 1000L);
    }

    /** Stops a running recording; the file stays. */
    public synchronized void stop() {
        this.handler.removeCallbacks(this.timerRunnable);
        if (this.state != STATE_RECORDING) {
            return;
        }
        this.stopTime = System.currentTimeMillis();
        try {
            this.mediaRecorder.stop();
            this.state = STATE_STOPPED;
        } catch (RuntimeException e) {
            // stop right after start has no data: the file is unusable
            Log.w(TAG, "stop failed", e);
            this.state = STATE_ERROR;
        }
        releaseRecorder(this);
    }

    public synchronized void release() {
        stop();
        releaseRecorder(this);
        this.state = STATE_IDLE;
    }

    /** Seconds recorded: up to now while recording, else of the last recording. */
    public double getDuration() {
        if (this.startTime == 0) {
            return 0;
        }
        long end = this.state == STATE_RECORDING || this.stopTime == 0 ? System.currentTimeMillis() : this.stopTime;
        return (end - this.startTime) / 1000.0;
    }

    public int getStatus() {
        return this.state;
    }

    public String getPath() {
        return this.path;
    }

    // ------------------------------------------------------------------ for the timer and listener

    public static Handler getHandler(AudioMediaRecorder recorder) {
        return recorder.handler;
    }

    public static Runnable getTimerRunnable(AudioMediaRecorder recorder) {
        return recorder.timerRunnable;
    }

    public static Runnable getTickRunnable(AudioMediaRecorder recorder) {
        return recorder.timerRunnable;
    }

    public static long getStartTime(AudioMediaRecorder recorder) {
        return recorder.startTime;
    }

    public static double getMaxDuration(AudioMediaRecorder recorder) {
        return recorder.maxDuration;
    }

    public static OnRecordProgressListener getProgressListener(AudioMediaRecorder recorder) {
        return recorder.progressListener;
    }

    public static OnRecordProgressListener getRecordListener(AudioMediaRecorder recorder) {
        return recorder.progressListener;
    }

    public static OnRecordErrorListener getErrorListener(AudioMediaRecorder recorder) {
        return recorder.errorListener;
    }

    public static boolean isRecording(AudioMediaRecorder recorder) {
        return recorder.state == STATE_RECORDING;
    }

    public static void updateState(AudioMediaRecorder recorder, int state) {
        if (state == STATE_ERROR || state == STATE_COMPLETED) {
            recorder.handler.removeCallbacks(recorder.timerRunnable);
            if (recorder.stopTime == 0) {
                recorder.stopTime = System.currentTimeMillis();
            }
        }
        recorder.state = state;
    }

    /** The recording ended by itself (code STATE_COMPLETED) or failed: stop and tell the listener. */
    public static void notifyState(AudioMediaRecorder recorder, int code, String message) {
        if (code == STATE_COMPLETED) {
            recorder.stop();
        }
        updateState(recorder, code);
        OnRecordErrorListener listener = recorder.errorListener;
        if (listener != null) {
            listener.onRecordError(code, message);
        }
    }

    public static void releaseRecorder(AudioMediaRecorder recorder) {
        MediaRecorder mr = recorder.mediaRecorder;
        recorder.mediaRecorder = null;
        if (mr != null) {
            try {
                mr.reset();
            } catch (RuntimeException ignored) {
                // a recorder in the error state cannot be reset; it is released all the same
            }
            mr.release();
        }
    }
}
