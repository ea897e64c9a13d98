/*
 * Reads the preview settings from the intent, builds a black frame with a centred VideoView, and
 * loops the file once the player is prepared. The layout is set before the path is checked, so the
 * screen has content even when it finishes at once for an empty path. Playback is paused in
 * onPause, started again in onResume and stopped in onDestroy.
 */
package com.syteria.video.activity;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.syteria.util.QZLog;

/**
 * Plays back the short video just recorded (the preview the record screen opens from its idle
 * state). Extras: "svpath" the recorded file, "svtime" its length (ms), "svframe" the number of
 * frames, "svFullScreen" whether to cover the whole screen, "svWinWidth"/"svWinHeight" the size of
 * the playing window. The video loops until the screen is left; a tap closes it.
 */
public class ShortVideoOpenGlActivity extends Activity {
    private static final String TAG = "ShortVideoOpenGlActivity";

    private VideoView videoView;
    private String videoPath;
    private int videoTime;
    private int frameCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.videoPath = getIntent().getStringExtra("svpath");
        this.videoTime = getIntent().getIntExtra("svtime", 0);
        this.frameCount = getIntent().getIntExtra("svframe", 0);
        boolean fullScreen = getIntent().getBooleanExtra("svFullScreen", false);
        // A width or height of 0 or less, including the MATCH_PARENT default, becomes MATCH_PARENT
        // below, so the video fills that side of the screen.
        int width = getIntent().getIntExtra("svWinWidth", FrameLayout.LayoutParams.MATCH_PARENT);
        int height = getIntent().getIntExtra("svWinHeight", FrameLayout.LayoutParams.MATCH_PARENT);
        if (fullScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        QZLog.i(TAG, "preview path:" + this.videoPath + " time:" + this.videoTime + " frames:" + this.frameCount);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(0xFF000000);
        this.videoView = new VideoView(this);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width > 0 ? width : FrameLayout.LayoutParams.MATCH_PARENT,
                height > 0 ? height : FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        root.addView(this.videoView, lp);
        // The listener is on the black frame, so a tap on the frame closes the preview.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setContentView(root);

        if (TextUtils.isEmpty(this.videoPath)) {
            QZLog.w(TAG, "no video to preview");
            finish();
            return;
        }
        this.videoView.setVideoPath(this.videoPath);
        // Looping is set on the prepared player, so the video starts over by itself at its end
        // instead of stopping.
        this.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(true);
                videoView.start();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a video that is playing is paused; VideoView keeps its position for the start in
        // onResume.
        if (this.videoView != null && this.videoView.isPlaying()) {
            this.videoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so a start is asked for both here and in the
        // prepared listener. A screen without a path is skipped because it is already finishing.
        if (this.videoView != null && !TextUtils.isEmpty(this.videoPath)) {
            this.videoView.start();
        }
    }

    @Override
    protected void onDestroy() {
        if (this.videoView != null) {
            // Playback is stopped before super.onDestroy, which releases the player even when the
            // screen closes during playback.
            this.videoView.stopPlayback();
        }
        super.onDestroy();
    }
}
