// Stand-in for the host messenger app's video view of recorded short videos.
package com.tencent.mobileqq.shortvideo.mediaplay;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * Plays a recorded short video (setVideoPath, start, pause, seekTo, setOnErrorListener as
 * VideoView). It follows its screen's life with {@link #onPause()} and {@link #onResume()} (the
 * video pauses and goes on where it was), and {@link #stop()} / {@link #release()} end playback.
 */
public class TMMSWVideoView extends VideoView {
    /** Whether the view plays inside the messenger itself (false: for a plug-in). */
    public boolean mIsQQ = true;
    private int pausedAt = -1;
    private boolean wasPlaying;

    public TMMSWVideoView(Context context) {
        super(context);
    }

    public TMMSWVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The screen paused: playback pauses and its position is kept. */
    public void onPause() {
        wasPlaying = isPlaying();
        pausedAt = getCurrentPosition();
        pause();
    }

    /** The screen came back: playback goes on from the kept position if it was playing. */
    public void onResume() {
        if (pausedAt >= 0) {
            seekTo(pausedAt);
            pausedAt = -1;
        }
        if (wasPlaying) {
            start();
        }
    }

    /** Stops playback. */
    public void stop() {
        stopPlayback();
    }

    /** Stops playback and frees the player. */
    public void release() {
        stopPlayback();
        pausedAt = -1;
        wasPlaying = false;
    }
}
