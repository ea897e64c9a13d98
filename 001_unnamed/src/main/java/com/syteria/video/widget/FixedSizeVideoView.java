package com.syteria.video.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * The video view of the short-video preview: a VideoView that keeps the size it is laid out with
 * (it does not resize itself to the video's aspect), and tells a completion listener when a play
 * through ends.
 */
public class FixedSizeVideoView extends VideoView {
    private MediaPlayer.OnCompletionListener completeListener;
    private int rangeStart;
    private int rangeLength;
    private final Runnable rangeEnd = new Runnable() {
        @Override
        public void run() {
            if (isPlaying()) {
                if (getCurrentPosition() >= rangeStart + rangeLength) {
                    pause();
                    seekTo(rangeStart);
                    if (completeListener != null) {
                        completeListener.onCompletion(null);
                    }
                } else {
                    postDelayed(this, 100);
                }
            }
        }
    };

    public FixedSizeVideoView(Context context) {
        super(context);
        init();
    }

    public FixedSizeVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        super.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (completeListener != null) {
                    completeListener.onCompletion(mp);
                }
            }
        });
    }

    /** Plays only the part of the video from start (ms) that lasts length (ms). */
    public void setPlayDuration(int start, int length) {
        this.rangeStart = Math.max(0, start);
        this.rangeLength = Math.max(0, length);
    }

    /** Plays only the first length ms of the video. */
    public void setPlayDuration(int length) {
        setPlayDuration(0, length);
    }

    @Override
    public void start() {
        if (rangeLength > 0) {
            int position = getCurrentPosition();
            if (position < rangeStart || position >= rangeStart + rangeLength) {
                seekTo(rangeStart);
            }
            removeCallbacks(rangeEnd);
            postDelayed(rangeEnd, 100);
        }
        super.start();
    }

    /** The listener of the end of a play through. */
    public void setOnFixVDPlayCompelteListener(MediaPlayer.OnCompletionListener listener) {
        this.completeListener = listener;
    }

    @Override
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        this.completeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }
}
