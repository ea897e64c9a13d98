/*
 * Records voice clips into a cache file and plays back either that recording or a remote source,
 * choosing by the public sourceType field. Callers register recorder and player listeners, then
 * drive startRecording/stopRecording and startPlaying/stopPlaying. For remote playback,
 * setRemoteSource must run first, since it stores both the path and the rounded duration that
 * getPlaybackDuration reports. Playback requests transient audio focus before it starts and
 * releases it when stopped, and every user message goes through the same centred Toast.
 */
package com.syteria.gift.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.syteria.component.cache.CacheManager;
import com.syteria.component.sound.AudioMediaPlayer;
import com.syteria.component.sound.AudioMediaPlayer.OnProgressListener;
import com.syteria.component.sound.AudioMediaRecorder;
import com.syteria.component.sound.AudioMediaRecorder.OnRecordErrorListener;
import com.syteria.component.sound.AudioMediaRecorder.OnRecordProgressListener;
import com.syteria.util.QZLog;
import com.tencent.qphone.base.util.BaseApplication;

public class GiftAudioController {
    public static final int SOURCE_REMOTE = 0; // 远程语音
    public static final int SOURCE_LOCAL = 1; // 本地录制语音

    /** 语音文件类型，有两种: 远程语音或本地录制语音 */
    public int sourceType = SOURCE_LOCAL;
    /** 最大录音时长(s) */
    public static final int MAX_RECORD_SECONDS = 60;
    /** 最短录音时长(s) */
    public static final int MIN_RECORD_SECONDS = 1;

    private Context context;
    private AudioMediaRecorder recorder;
    private AudioMediaPlayer player;
    private String localPath;
    private String remotePath;
    private double remoteDuration = 0d;
    private Toast toast;

    public GiftAudioController(Context context) {
        this.context = context;
        player = AudioMediaPlayer.getInstance(2);
        recorder = new AudioMediaRecorder();
        // One Toast is built here and only its text and duration change per message, so all
        // messages from this controller reuse it.
        toast = Toast.makeText(this.context, "", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
    }

    public void setRecorderListeners(OnRecordProgressListener onRecordProgressListener, OnRecordErrorListener onRecordErrorListener) {
        // The 60.0 limit matches MAX_RECORD_SECONDS; keep the two in step when changing either.
        recorder.setMaxDuration(60.0); // 1 minute
        recorder.setOnRecordProgressListener(onRecordProgressListener);
        recorder.setOnRecordErrorListener(onRecordErrorListener);
    }

    public void setPlayerListeners(MediaPlayer.OnCompletionListener onCompletionListener, OnProgressListener onProgressListener, MediaPlayer.OnErrorListener onErrorListener) {
        player.setOnCompletionListener(onCompletionListener);
        player.setOnProgressListener(onProgressListener);
        player.setOnErrorListener(onErrorListener);
    }

    public void startRecording() {
        try {
            // localPath is overwritten before the recorder starts, so it names the latest attempt
            // even when recorder.start throws. An empty path shows a storage error toast instead
            // of recording, and any exception is only logged.
            localPath = CacheManager.getAmrFilePath();
            if (TextUtils.isEmpty(localPath)) {
                toast.setText("获取保存路径失败，请检查手机存储");
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.show();
            } else
                recorder.start(localPath);
        } catch (Exception e) {
            QZLog.e("GiftAudioController", e.toString());
        }
    }

    public void stopRecording() {
        recorder.stop();
        double duration = recorder.getDuration();
        // A clip under one second, the MIN_RECORD_SECONDS value, triggers onRecordTooShort; this
        // method leaves localPath and the recording untouched.
        if (duration < 1.0) {
            onRecordTooShort();
        }
    }

    /**
     * Does nothing here; a subclass can override it to react to clips shorter than one second.
     */
    public void onRecordTooShort() { }

    public void startPlaying() {
        String defaultPath;
        if (sourceType == SOURCE_REMOTE)
            defaultPath = remotePath;
        else
            defaultPath = localPath;

        // In remote mode an empty path means setRemoteSource has not run yet, so the toast reports
        // loading; in local mode it reports that the file is missing.
        if (!TextUtils.isEmpty(defaultPath)) {
            requestAudioFocus2();
            player.startPlayback(defaultPath);
        } else {
            toast.setText(sourceType == SOURCE_REMOTE ? "语音文件加载中，请稍侯..." : "语音文件不存在");
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    public void stopPlaying() {
        player.stop();
        abandonAudioFocus2();
    }

    /**
     * 请求音频焦点 API Level >= 8
     */
    @TargetApi(8)
    private void requestAudioFocus2() {
        // Focus is requested with a null listener, so this class receives no focus-change
        // callbacks; abandonAudioFocus2 also passes null to release it.
        if (Build.VERSION.SDK_INT >= 8) {
            AudioManager am = (AudioManager) BaseApplication.getContext().getSystemService(Context.AUDIO_SERVICE);
            am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
    }

    /**
     * 释放音频焦点 API Level >= 8
     */
    @TargetApi(8)
    private void abandonAudioFocus2() {
        if (Build.VERSION.SDK_INT >= 8) {
            AudioManager am = (AudioManager) BaseApplication.getContext().getSystemService(Context.AUDIO_SERVICE);
            am.abandonAudioFocus(null);
        }
    }

    public void setRemoteSource(String source) {
        // The duration is rounded up before it is stored, and getPlaybackDuration later divides it
        // by 1000. For example, 2499.2 is stored as 2500 and reported as 2.5.
        remoteDuration = Math.ceil(player.prepareAndGetDuration(source));
        remotePath = source;
    }

    public void release() {
        // Stops in this order: playback, then recording, then the recorder is freed. stopRecording
        // calls onRecordTooShort only for a clip that is too short.
        stopPlaying();
        stopRecording();
        recorder.release();
    }

    public double getRecordDuration() {
        return recorder.getDuration();
    }

    public String getLocalPath() {
        return localPath;
    }

    public int getRecordStatus() {
        return recorder.getStatus();
    }

    public double getPlaybackDuration() {
        switch (sourceType) {
            case SOURCE_REMOTE :
                // Only remote durations are divided by 1000; local ones come straight from the
                // recorder, which setRecorderListeners caps at 60.0. Any other sourceType value
                // yields 0.
                return remoteDuration / 1000.0;
            case SOURCE_LOCAL :
                return recorder.getDuration();
            default :
                return 0d;
        }

    }
}
