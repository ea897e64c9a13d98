/*
 * Adapts the shared BaseVideoManager to the MediaPlayerControl interface for one cover video.
 * Start, pause, stop, seekTo, reset and release are forwarded to the manager, and start and pause
 * also notify the video's controller event listener. The manager returns duration and position as
 * Objects, and they are used only when they are Integers. Most capability queries are derived from
 * isPlaying and isPrepared, and isPrepared just means a positive duration.
 */
package unnamed;

import com.tencent.mobileqq.qzoneplayer.ui.common.VideoControllerView;
import com.tencent.mobileqq.qzoneplayer.video.BaseVideoManager;
import com.tencent.mobileqq.qzoneplayer.video.CoverAutoVideo;

import java.util.Locale;

/**
 * The player controls of a cover video, as its controller view uses them: play, pause and seek go
 * to the shared video manager; position and duration come from it, the last known position being
 * kept for the moments the manager has none. While the user drags the seek bar the control reports
 * seeking.
 */
public class CoverMediaPlayerControl implements VideoControllerView.MediaPlayerControl {
    final CoverAutoVideo video;
    /**
     * This flag is set only through setDragging and cleared by reset. isSeeking reports it.
     */
    private boolean dragging;
    /**
     * Holds the last position in ms, either read from the manager or requested through seekTo. It
     * is 0 after reset.
     */
    private int cachePosition;

    /** The second argument is not used; the cover video passes null. */
    public CoverMediaPlayerControl(CoverAutoVideo video, Object unused) {
        this.video = video;
    }

    /**
     * Static setters let outside code set the private fields, and each one returns the value it
     * stored.
     */
    public static boolean setDragging(CoverMediaPlayerControl control, boolean dragging) {
        control.dragging = dragging;
        return dragging;
    }

    public static int setCachePosition(CoverMediaPlayerControl control, int position) {
        control.cachePosition = position;
        return position;
    }

    private static BaseVideoManager manager() {
        return BaseVideoManager.getInstance();
    }

    @Override
    public void start() {
        // startVideo is skipped when the manager already reports playback, but onPlay still
        // reaches the listener.
        if (!manager().isVideoPlaying()) {
            manager().startVideo(video);
        }
        VideoControllerView.OnControllerEventListener listener = CoverAutoVideo.getControllerEventListener(video);
        if (listener != null) {
            listener.onPlay();
        }
    }

    @Override
    public void pause() {
        // pauseVideo is called unconditionally, and onPause is sent whether or not anything was
        // playing.
        manager().pauseVideo();
        VideoControllerView.OnControllerEventListener listener = CoverAutoVideo.getControllerEventListener(video);
        if (listener != null) {
            listener.onPause();
        }
    }

    @Override
    public void stop() {
        manager().stopVideo(video);
    }

    @Override
    public void reset() {
        dragging = false;
        cachePosition = 0;
        manager().resetState();
    }

    @Override
    public void release() {
        manager().removeVideoView(video);
    }

    @Override
    public int getDuration() {
        Object duration = manager().getDuration();
        // A result that is not an Integer, including null, reads as 0. That makes isPrepared false
        // and disables seeking in both directions.
        return duration instanceof Integer ? ((Integer) duration).intValue() : 0;
    }

    @Override
    public int getCurrentPosition() {
        Object position = manager().getCurrentPosition();
        if (position instanceof Integer) {
            // Only an Integer refreshes the cache. Otherwise the last value is returned; for
            // example, after seekTo(15000) with no position from the manager, this returns 15000.
            cachePosition = ((Integer) position).intValue();
        }
        return cachePosition;
    }

    @Override
    public void seekTo(int position) {
        // The cache is set before the manager call, so getCurrentPosition reports the target even
        // while the manager has no position.
        cachePosition = position;
        manager().seekTo(position);
    }

    @Override
    public void refreshPlayer() {
        if (CoverAutoVideo.getControllerView(video) != null) {
            CoverAutoVideo.getControllerView(video).updatePlayPauseImage();
        }
    }

    @Override
    public boolean isPlaying() {
        return manager().isVideoPlaying();
    }

    @Override
    public boolean isSeeking() {
        return dragging;
    }

    @Override
    public int getBufferPercentage() {
        // The manager keeps no buffer level; a prepared cover video is streamed from the cache.
        return isPrepared() ? 100 : 0;
    }

    @Override
    public boolean isFullScreen() {
        // Both full-screen queries return false when the video has no full-function helper.
        return CoverAutoVideo.getFullFunc(video) != null && CoverAutoVideo.getFullFunc(video).isFullScreen();
    }

    @Override
    public boolean canPause() {
        return isPlaying();
    }

    @Override
    public boolean canSeekBackward() {
        return isPrepared();
    }

    @Override
    public boolean canSeekForward() {
        return isPrepared();
    }

    @Override
    public boolean canToggleFullScreen() {
        return CoverAutoVideo.getFullFunc(video) != null && CoverAutoVideo.getFullFunc(video).isFullFuncEnabled();
    }

    @Override
    public boolean canPlay() {
        return !isPlaying();
    }

    @Override
    public String getTitle() {
        // Cover videos carry no title of their own.
        return "";
    }

    @Override
    public String formatTime(int millis) {
        // Negative input is clamped to 0. For example, 3725000 ms gives 3725 s, which is 1 hour, 2
        // minutes and 5 seconds, formatted as "1:02:05". 65000 ms has no hour part and becomes
        // "01:05".
        int totalSeconds = Math.max(0, millis) / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    @Override
    public boolean isCompleted() {
        int duration = getDuration();
        // Completion needs a known duration, no playback, and a position at or past the end. For
        // example, duration 30000 with a cached position of 30000 while paused counts as
        // completed. The getCurrentPosition call here may also refresh cachePosition.
        return duration > 0 && !isPlaying() && getCurrentPosition() >= duration;
    }

    @Override
    public boolean isPrepared() {
        return getDuration() > 0;
    }
}
