package com.syteria.video.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.syteria.video.widget.FixedSizeVideoView;

import unnamed.VideoViewCloseListener;
import unnamed.VideoViewErrorListener;
import unnamed.VideoViewPreparedListener;

/**
 * Plays a video the user picked for a mood or an upload, full width: the file in
 * "video_source_path", only the part from "start_time" to "end_time" (ms; the whole video when
 * the end is 0). A tap on the close button leaves.
 */
public class VideoViewActivity extends Activity {
    public static final String TAG = "VideoViewActivity";

    private FixedSizeVideoView videoView;
    private long startTime;
    private long endTime;
    private int videoType;

    public static FixedSizeVideoView getVideoView(VideoViewActivity activity) {
        return activity.videoView;
    }

    public static long getStartTime(VideoViewActivity activity) {
        return activity.startTime;
    }

    public static long getEndTime(VideoViewActivity activity) {
        return activity.endTime;
    }

    private static long longExtra(Bundle extras, String key) {
        Object value = extras == null ? null : extras.get(key);
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent() == null ? null : getIntent().getExtras();
        String path = extras == null ? null : extras.getString("video_source_path");
        videoType = (int) longExtra(extras, "video_type");
        startTime = longExtra(extras, "start_time");
        endTime = longExtra(extras, "end_time");
        if (path == null || path.length() == 0 || (endTime != 0 && endTime < startTime)) {
            finish();
            return;
        }
        if (endTime == 0) {
            endTime = Integer.MAX_VALUE;
        }
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(0xff000000);
        videoView = new FixedSizeVideoView(this);
        root.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        ImageView close = new ImageView(this);
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        close.setOnClickListener(new VideoViewCloseListener(this));
        root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
        setContentView(root);
        videoView.setOnPreparedListener(new VideoViewPreparedListener(this, metrics));
        videoView.setOnErrorListener(new VideoViewErrorListener(this));
        videoView.setVideoPath(path);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        if (videoView != null) {
            videoView.stopPlayback();
        }
        super.onDestroy();
    }
}
