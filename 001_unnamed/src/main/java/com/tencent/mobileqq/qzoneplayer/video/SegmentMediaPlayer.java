/*
 * Plays a video stream that is cut into segments as if it were one video. Each segment gets its
 * own android.media.MediaPlayer, opened in turn by openSegment. The two parallel lists urls and
 * durations turn a position over the whole stream into a segment index plus an offset inside it.
 * Work that must not run inside a MediaPlayer callback, such as opening the next segment, seeking
 * into another segment or releasing a replaced player, is posted as a message to a
 * SegmentPlayerHandler, which calls the static methods below. SegmentCallbacks drops events from
 * any player that is no longer current. The usual order of calls is setDataSource, prepareAsync,
 * then start; init is optional because handler() creates the handler lazily.
 */
package com.tencent.mobileqq.qzoneplayer.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Surface;

import com.tencent.mobileqq.qzoneplayer.model.SegmentVideoInfo;
import com.tencent.mobileqq.qzoneplayer.proxy.VideoManager;
import com.tencent.mobileqq.qzoneplayer.util.PlayerUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.SegmentPlayerHandler;

/**
 * Plays one stream of a video, cut into segments, as one video: each segment is played by an
 * android.media.MediaPlayer in turn, positions and durations count over all segments, and the
 * listeners hear of the whole stream (prepared once, completed after the last segment). Segment
 * urls go through the local caching proxy when it runs, so the data source carries its uuid.
 */
public class SegmentMediaPlayer {
    private static final String TAG = "SegmentMediaPlayer";
    /**
     * Message codes posted to the handler: MSG_RELEASE_PLAYER carries the old MediaPlayer as obj,
     * MSG_SEEK_SEGMENT carries the stream position as an Integer, and MSG_NEXT_SEGMENT carries
     * nothing.
     */
    static final int MSG_NEXT_SEGMENT = 0;
    static final int MSG_RELEASE_PLAYER = 1;
    static final int MSG_SEEK_SEGMENT = 2;
    /**
     * With 4 reports per second the progress interval is 1000 / 4 = 250 ms.
     */
    private static final int DEFAULT_PROGRESS_PER_SECOND = 4;

    public interface OnPreparedListener {
        void onPrepared(SegmentMediaPlayer player);
    }

    public interface OnCompletionListener {
        void onCompletion(SegmentMediaPlayer player);
    }

    public interface OnErrorListener {
        boolean onError(SegmentMediaPlayer player, int what, int extra);
    }

    public interface OnInfoListener {
        boolean onInfo(SegmentMediaPlayer player, int what, int extra);
    }

    public interface OnSeekCompleteListener {
        void onSeekComplete(SegmentMediaPlayer player);
    }

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(SegmentMediaPlayer player, int percent);
    }

    public interface OnProgressListener {
        void onProgress(SegmentMediaPlayer player, int currentPosition, int duration);
    }

    private Context context;
    private SegmentPlayerHandler handler;
    private long progressIntervalMs = 1000L / DEFAULT_PROGRESS_PER_SECOND;

    /**
     * Index i of both lists describes segment i. A url may already be rewritten to its proxy url,
     * and a duration is in ms and may be 0 or negative when unknown.
     */
    private final List<String> urls = new ArrayList<String>();
    private final List<Integer> durations = new ArrayList<Integer>();
    private SegmentVideoInfo.StreamInfo streamInfo;
    private MediaPlayer mediaPlayer;
    /**
     * Index of the segment whose MediaPlayer is current or being opened. It stays fixed while
     * pendingSeekInSegment waits to be applied.
     */
    private int segmentIndex;
    /**
     * Offset in ms inside segmentIndex to seek to once that segment is prepared. Before that,
     * getCurrentPosition reports it as the position.
     */
    private int pendingSeekInSegment;
    private boolean prepared;
    /**
     * Set by the first onPrepared after setDataSource, so later segments and seeks do not notify
     * onPreparedListener again.
     */
    private boolean notifiedPrepared;
    /**
     * Asks onPrepared to start the player. start sets it, pause clears it, and playNextSegment and
     * seekToSegment set it so playback carries on across segments.
     */
    private boolean playWhenPrepared;
    private boolean playing;
    private boolean looping;
    private boolean screenOnWhilePlaying;
    private boolean released;
    private float leftVolume = 1.0F;
    private float rightVolume = 1.0F;
    /**
     * Kept so that each new segment player gets the current surface before it prepares.
     */
    private Surface surface;

    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnBufferingUpdateListener onBufferingUpdateListener;
    private OnProgressListener onProgressListener;

    /**
     * Reposts itself through reportProgress and scheduleProgress, which makes a repeating tick
     * that stops once the player is no longer playing.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            reportProgress();
        }
    };

    public SegmentMediaPlayer() {
    }

    /**
     * Binds the player to the calling thread's looper (the main one when the thread has none);
     * progress is reported progressPerSecond times a second while playing.
     */
    public void init(Context context, int progressPerSecond) {
        this.context = context;
        // Handler messages and progress ticks run on this looper's thread, so init should be
        // called on the thread that is meant to handle them.
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        this.handler = new SegmentPlayerHandler(this, looper);
        if (progressPerSecond > 0) {
            // The interval is floored at 50 ms. For example, 30 per second gives 1000 / 30 = 33
            // ms, which becomes 50. A value of 0 or less keeps the current interval.
            this.progressIntervalMs = Math.max(50L, 1000L / progressPerSecond);
        }
        this.released = false;
    }

    /**
     * When init was never called, this creates the handler with the default rate and whatever
     * context is stored, which may be null.
     */
    private SegmentPlayerHandler handler() {
        if (this.handler == null) {
            init(this.context, DEFAULT_PROGRESS_PER_SECOND);
        }
        return this.handler;
    }

    // ---- data source ----

    /**
     * Takes a stream to play from startPosition (ms over the whole stream). Fails with an
     * IOException when the stream has no playable segment.
     */
    public synchronized void setDataSource(SegmentVideoInfo.StreamInfo stream, int startPosition) throws IOException {
        if (stream == null || !stream.isValid()) {
            throw new IOException("invalid stream " + stream);
        }
        // Releases the current player and drops queued next-segment and seek messages before the
        // lists change, so a stale message cannot act on the new stream.
        resetPlayer();
        this.streamInfo = stream;
        this.urls.clear();
        this.durations.clear();
        for (SegmentVideoInfo.SegmentInfo segment : stream.segments) {
            if (segment == null || TextUtils.isEmpty(segment.url)) {
                throw new IOException("segment without url in " + stream);
            }
            this.urls.add(toPlayUrl(segment.url));
            this.durations.add(segment.duration);
        }
        // Example: durations 10000, 8000 and 12000 with startPosition 15000. segmentAt gives 1,
        // offsetOf(1) is 10000, so playback opens segment 1 and seeks 5000 ms into it.
        int index = segmentAt(Math.max(0, startPosition));
        this.segmentIndex = index;
        this.pendingSeekInSegment = Math.max(0, startPosition) - offsetOf(index);
        this.prepared = false;
        this.notifiedPrepared = false;
    }

    /** A remote url is played through the local proxy (which caches it) when the proxy runs. */
    private static String toPlayUrl(String url) {
        // The "http" prefix also matches "https". Without a running proxy, or when it returns an
        // empty url, the url is played directly.
        if (url.startsWith("http") && VideoManager.isInitialized()) {
            String proxyUrl = VideoManager.getInstance().getProxyUrl(url);
            if (!TextUtils.isEmpty(proxyUrl)) {
                return proxyUrl;
            }
        }
        return url;
    }

    /** The url of the segment playing (a proxy url carries the play's uuid). */
    public synchronized String getDataSource() {
        if (this.urls.isEmpty()) {
            return null;
        }
        // Clamped to the last url in case segmentIndex points past the list.
        return this.urls.get(Math.min(this.segmentIndex, this.urls.size() - 1));
    }

    /**
     * Walks the durations to find the segment that holds position. A segment with a duration of 0
     * or less stops the walk there, because its end is unknown. A position past the end maps to
     * the last segment, and an empty list gives 0.
     */
    private int segmentAt(int position) {
        int offset = 0;
        for (int i = 0; i < this.durations.size(); i++) {
            int duration = this.durations.get(i);
            if (duration <= 0 || position < offset + duration) {
                return i;
            }
            offset += duration;
        }
        return Math.max(0, this.durations.size() - 1);
    }

    /**
     * Sums the durations of the segments before index, counting negative durations as 0. An index
     * beyond the list sums every segment.
     */
    private int offsetOf(int index) {
        int offset = 0;
        for (int i = 0; i < index && i < this.durations.size(); i++) {
            offset += Math.max(0, this.durations.get(i));
        }
        return offset;
    }

    // ---- life cycle ----

    public synchronized void prepareAsync() throws IOException {
        // Throws IllegalStateException (not IOException) when setDataSource never succeeded or
        // release emptied the lists.
        if (this.urls.isEmpty()) {
            throw new IllegalStateException("prepareAsync without data source");
        }
        openSegment(this.segmentIndex);
    }

    /**
     * Builds a fresh MediaPlayer for the segment and wires every callback through SegmentCallbacks
     * bound to that player. Volume and surface are copied from this object's stored values. If
     * setDataSource fails, the new player is released and the old one stays current.
     */
    private void openSegment(int index) throws IOException {
        MediaPlayer player = new MediaPlayer();
        SegmentCallbacks callbacks = new SegmentCallbacks(this, player);
        player.setOnPreparedListener(callbacks);
        player.setOnCompletionListener(callbacks);
        player.setOnErrorListener(callbacks);
        player.setOnInfoListener(callbacks);
        player.setOnSeekCompleteListener(callbacks);
        player.setOnBufferingUpdateListener(callbacks);
        player.setOnVideoSizeChangedListener(callbacks);
        player.setVolume(this.leftVolume, this.rightVolume);
        if (this.surface != null) {
            player.setSurface(this.surface);
        }
        try {
            player.setDataSource(this.urls.get(index));
        } catch (IOException e) {
            player.release();
            throw e;
        }
        // The new player becomes current before prepareAsync, so its callbacks pass isCurrent
        // while those of the old player are ignored from here on.
        MediaPlayer old = this.mediaPlayer;
        this.mediaPlayer = player;
        this.segmentIndex = index;
        this.prepared = false;
        if (old != null) {
            // The old player is released later through the handler rather than here, because this
            // code can run inside that old player's own callback.
            handler().obtainMessage(MSG_RELEASE_PLAYER, old).sendToTarget();
        }
        player.prepareAsync();
    }

    public synchronized void start() {
        // When the player is not prepared yet, this only records the wish; onPrepared then starts
        // playback and schedules progress.
        this.playWhenPrepared = true;
        if (this.mediaPlayer != null && this.prepared) {
            this.mediaPlayer.start();
            this.playing = true;
            scheduleProgress();
        }
    }

    public synchronized void pause() {
        this.playWhenPrepared = false;
        this.playing = false;
        if (this.mediaPlayer != null && this.prepared && this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.pause();
        }
        // Stops the progress tick. start or the next onPrepared schedules it again.
        handler().removeCallbacks(this.progressTask);
    }

    public synchronized boolean isPlaying() {
        // All four conditions must hold, so the result is false while a new segment is opening,
        // even during continuous playback.
        return this.mediaPlayer != null && this.prepared && this.playing && this.mediaPlayer.isPlaying();
    }

    /** Seeks over the whole stream: within the segment playing, or by opening another one. */
    public synchronized void seekTo(int position) {
        if (this.urls.isEmpty()) {
            return;
        }
        int index = segmentAt(Math.max(0, position));
        int inSegment = Math.max(0, position) - offsetOf(index);
        // A position in the segment already prepared is sought directly. Any other target is
        // handed to seekToSegment through the handler, which opens the right segment. Example:
        // 25000 over 10000, 8000 and 12000 goes to segment 2 at 7000 ms.
        if (index == this.segmentIndex && this.mediaPlayer != null && this.prepared) {
            this.mediaPlayer.seekTo(inSegment);
        } else {
            handler().obtainMessage(MSG_SEEK_SEGMENT, Integer.valueOf(position)).sendToTarget();
        }
    }

    public synchronized int getCurrentPosition() {
        if (this.mediaPlayer == null || !this.prepared) {
            // Before the segment is prepared, this reports the position that will be sought to,
            // for example 15000 right after setDataSource(stream, 15000).
            return offsetOf(this.segmentIndex) + this.pendingSeekInSegment;
        }
        return offsetOf(this.segmentIndex) + this.mediaPlayer.getCurrentPosition();
    }

    /** Length of the whole stream: the segments' lengths, or the player's when they are unknown. */
    public synchronized int getDuration() {
        // The stream's own total wins when it is above 0. Otherwise only the current segment
        // player's duration is known, and without a prepared player the result is 0.
        long total = this.streamInfo != null ? this.streamInfo.getDuration() : 0L;
        if (total > 0L) {
            return (int) total;
        }
        return this.mediaPlayer != null && this.prepared ? this.mediaPlayer.getDuration() : 0;
    }

    public synchronized int getVideoWidth() {
        return this.mediaPlayer != null && this.prepared ? this.mediaPlayer.getVideoWidth() : 0;
    }

    public synchronized int getVideoHeight() {
        return this.mediaPlayer != null && this.prepared ? this.mediaPlayer.getVideoHeight() : 0;
    }

    public synchronized void setSurface(Surface surface) {
        this.surface = surface;
        if (this.mediaPlayer != null) {
            this.mediaPlayer.setSurface(surface);
        }
    }

    public synchronized void setScreenOnWhilePlaying(boolean screenOn) {
        this.screenOnWhilePlaying = screenOn;
    }

    public boolean isScreenOnWhilePlaying() {
        return this.screenOnWhilePlaying;
    }

    public synchronized void setVolume(float left, float right) {
        this.leftVolume = left;
        this.rightVolume = right;
        if (this.mediaPlayer != null) {
            this.mediaPlayer.setVolume(left, right);
        }
    }

    public synchronized void setLooping(boolean looping) {
        this.looping = looping;
    }

    public synchronized boolean isLooping() {
        return this.looping;
    }

    /**
     * Releases synchronously. It keeps segmentIndex and notifiedPrepared, so setDataSource resets
     * those itself. A queued MSG_RELEASE_PLAYER is left in place because it only releases an old
     * player.
     */
    private void resetPlayer() {
        if (this.handler != null) {
            this.handler.removeCallbacks(this.progressTask);
            this.handler.removeMessages(MSG_NEXT_SEGMENT);
            this.handler.removeMessages(MSG_SEEK_SEGMENT);
        }
        MediaPlayer old = this.mediaPlayer;
        this.mediaPlayer = null;
        if (old != null) {
            old.release();
        }
        this.prepared = false;
        this.playing = false;
        this.playWhenPrepared = false;
    }

    public synchronized void release() {
        resetPlayer();
        this.urls.clear();
        this.durations.clear();
        this.streamInfo = null;
        // Only the flag records release; init sets it back to false.
        this.released = true;
    }

    public boolean isReleased() {
        return this.released;
    }

    // ---- listeners ----

    public void setOnPreparedListener(OnPreparedListener listener) {
        this.onPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        this.onCompletionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        this.onErrorListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        this.onInfoListener = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        this.onSeekCompleteListener = listener;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        this.onBufferingUpdateListener = listener;
    }

    public void setOnProgressListener(OnProgressListener listener) {
        this.onProgressListener = listener;
    }

    private void scheduleProgress() {
        // Removing first keeps at most one tick pending. Without a progress listener, no tick is
        // scheduled.
        handler().removeCallbacks(this.progressTask);
        if (this.onProgressListener != null) {
            handler().postDelayed(this.progressTask, this.progressIntervalMs);
        }
    }

    private void reportProgress() {
        OnProgressListener listener = this.onProgressListener;
        // A tick that finds the player paused, between segments or finished ends the chain without
        // rescheduling.
        if (listener == null || !isPlaying()) {
            return;
        }
        listener.onProgress(this, getCurrentPosition(), getDuration());
        scheduleProgress();
    }

    // ---- what SegmentPlayerHandler runs ----

    /** Opens the segment after the one that ended; it starts as soon as it is prepared. */
    public static void playNextSegment(SegmentMediaPlayer player) {
        synchronized (player) {
            // A call after the last segment does nothing. The new segment starts from its
            // beginning and plays as soon as it is prepared.
            int next = player.segmentIndex + 1;
            if (next >= player.urls.size()) {
                return;
            }
            player.pendingSeekInSegment = 0;
            player.playWhenPrepared = true;
            try {
                player.openSegment(next);
            } catch (IOException e) {
                PlayerUtils.log(6, TAG, "next segment failed " + PlayerUtils.getStackTraceString(e));
                // A failed open is reported to the error listener as MEDIA_ERROR_UNKNOWN with
                // MEDIA_ERROR_IO.
                player.dispatchError(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
            }
        }
    }

    /** Releases a MediaPlayer of a segment that is done with. */
    public static void releasePlayer(SegmentMediaPlayer player, MediaPlayer mediaPlayer) {
        // Runs without the lock and skips the player if it is current again, so the player in use
        // is never released here.
        if (mediaPlayer != null && mediaPlayer != player.mediaPlayer) {
            mediaPlayer.release();
        }
    }

    /** Opens the segment that holds position (ms over the stream) and seeks into it. */
    public static void seekToSegment(SegmentMediaPlayer player, int position) {
        synchronized (player) {
            if (player.urls.isEmpty()) {
                return;
            }
            int index = player.segmentAt(Math.max(0, position));
            player.pendingSeekInSegment = Math.max(0, position) - player.offsetOf(index);
            // Playback resumes after the seek if the player was playing or had been asked to play;
            // a paused player stays paused.
            player.playWhenPrepared = player.playing || player.playWhenPrepared;
            try {
                player.openSegment(index);
            } catch (IOException e) {
                PlayerUtils.log(6, TAG, "seek to segment failed " + PlayerUtils.getStackTraceString(e));
                player.dispatchError(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
            }
        }
    }

    private void dispatchError(int what, int extra) {
        // The error listener's return value is not used.
        this.playing = false;
        OnErrorListener listener = this.onErrorListener;
        if (listener != null) {
            listener.onError(this, what, extra);
        }
    }

    /** The callbacks of one segment's MediaPlayer; those of a replaced player are ignored. */
    static class SegmentCallbacks implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
            MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnSeekCompleteListener,
            MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnVideoSizeChangedListener {
        private final SegmentMediaPlayer owner;
        private final MediaPlayer player;

        SegmentCallbacks(SegmentMediaPlayer owner, MediaPlayer player) {
            this.owner = owner;
            this.player = player;
        }

        /**
         * A callback from a replaced or released player compares unequal here, so it cannot change
         * the state of the current segment.
         */
        private boolean isCurrent() {
            return this.owner.mediaPlayer == this.player;
        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            boolean first;
            // State changes happen under the owner's lock, while the listener is called after the
            // lock is released.
            synchronized (this.owner) {
                if (!isCurrent()) {
                    return;
                }
                this.owner.prepared = true;
                // The seek is issued before start, so playback begins at the requested offset. A
                // pending offset of 0 needs no seek.
                if (this.owner.pendingSeekInSegment > 0) {
                    mp.seekTo(this.owner.pendingSeekInSegment);
                    this.owner.pendingSeekInSegment = 0;
                }
                first = !this.owner.notifiedPrepared;
                this.owner.notifiedPrepared = true;
                if (this.owner.playWhenPrepared) {
                    mp.start();
                    this.owner.playing = true;
                    this.owner.scheduleProgress();
                }
            }
            if (first && this.owner.onPreparedListener != null) {
                this.owner.onPreparedListener.onPrepared(this.owner);
            }
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            boolean last;
            synchronized (this.owner) {
                if (!isCurrent()) {
                    return;
                }
                // Any segment but the last only moves playback on; the completion listener is not
                // told.
                last = this.owner.segmentIndex >= this.owner.urls.size() - 1;
                if (!last) {
                    // The next segment is opened from the handler, not inside this callback.
                    this.owner.handler().obtainMessage(MSG_NEXT_SEGMENT).sendToTarget();
                    return;
                }
                // When looping, playback restarts from position 0 through seekToSegment, and the
                // completion listener is still called once per pass.
                if (this.owner.looping) {
                    this.owner.handler().obtainMessage(MSG_SEEK_SEGMENT, Integer.valueOf(0)).sendToTarget();
                } else {
                    this.owner.playing = false;
                }
            }
            if (this.owner.onCompletionListener != null) {
                this.owner.onCompletionListener.onCompletion(this.owner);
            }
        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            if (!isCurrent()) {
                // Returning true marks the error as handled, which per the MediaPlayer contract
                // stops it from also calling onCompletion, stale players included.
                return true;
            }
            PlayerUtils.log(6, TAG, "segment " + this.owner.segmentIndex + " error what=" + what + " extra=" + extra);
            this.owner.dispatchError(what, extra);
            return true;
        }

        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            OnInfoListener listener = this.owner.onInfoListener;
            // A stale player or a missing listener reports the info as not handled.
            return isCurrent() && listener != null && listener.onInfo(this.owner, what, extra);
        }

        @Override
        public void onSeekComplete(MediaPlayer mp) {
            OnSeekCompleteListener listener = this.owner.onSeekCompleteListener;
            if (isCurrent() && listener != null) {
                listener.onSeekComplete(this.owner);
            }
        }

        /** The segment's percent, counted over the whole stream. */
        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            OnBufferingUpdateListener listener = this.owner.onBufferingUpdateListener;
            if (!isCurrent() || listener == null) {
                return;
            }
            // Example: a total of 30000 with segment 1 (offset 10000, duration 8000) at 50% gives
            // 10000 + 4000 = 14000 buffered, and 14000 * 100 / 30000 = 46 overall. Long arithmetic
            // avoids int overflow, and the result is capped at 100.
            int total = this.owner.getDuration();
            int overall = percent;
            if (total > 0 && this.owner.segmentIndex < this.owner.durations.size()) {
                long buffered = this.owner.offsetOf(this.owner.segmentIndex)
                        + (long) Math.max(0, this.owner.durations.get(this.owner.segmentIndex)) * percent / 100L;
                overall = (int) Math.min(100L, buffered * 100L / total);
            }
            listener.onBufferingUpdate(this.owner, overall);
        }

        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            // The new video size is only logged; callers read it through getVideoWidth and
            // getVideoHeight.
            PlayerUtils.log(4, TAG, "video size " + width + "x" + height);
        }
    }
}
