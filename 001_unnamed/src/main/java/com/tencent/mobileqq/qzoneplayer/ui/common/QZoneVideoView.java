/*
 * Plays one video at a time in an android.media.MediaPlayer that draws into a SurfaceView child,
 * with a VideoControllerView bar and an optional top bar with a back button. setVideoInfo records
 * the video, and openVideo runs once both a video and a surface holder exist (setupSurface
 * supplies the holder). openVideo may rewrite the url through the VideoManager proxy, then builds
 * a fresh player wired to Callbacks and calls prepareAsync. Callbacks.onPrepared applies a pending
 * seek and starts when autoStart or startRequested holds. The flags prepared, completed,
 * startRequested and pendingSeek are shared by the public methods, Callbacks and the Control
 * adapter the controller calls, and they guard every call into the player.
 */
package com.tencent.mobileqq.qzoneplayer.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.mobileqq.qzoneplayer.PlayerConfig;
import com.tencent.mobileqq.qzoneplayer.model.PlayerCallBack;
import com.tencent.mobileqq.qzoneplayer.model.VideoInfo;
import com.tencent.mobileqq.qzoneplayer.proxy.HttpRetryLogic;
import com.tencent.mobileqq.qzoneplayer.proxy.VideoManager;
import com.tencent.mobileqq.qzoneplayer.proxy.VideoProxy;
import com.tencent.mobileqq.qzoneplayer.util.PlayerUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.CloseButtonClickListener;
import unnamed.MediaPlayerReleaseTask;
import unnamed.VideoGestureListener;
import unnamed.VideoSurfaceCallback;

/**
 * The full-screen player view: an android.media.MediaPlayer drawing into a SurfaceView, with a
 * VideoControllerView (play/pause, seek bar, times, full screen) at the bottom and a top bar with
 * a back button. The video's url goes through the local caching proxy when it runs, with the
 * retry logic given. Player events go to the listeners set here and to PlayerConfig's player callbacks.
 */
public class QZoneVideoView extends FrameLayout {
    private static final String TAG = "QZoneVideoView";
    /** Buffering longer than this (ms) is reported as slow. */
    private static final long SLOW_BUFFERING_MS = 10000L;

    public interface OnPreparedListener {
        void onPrepared(MediaPlayer player);
    }

    public interface OnCompletionListener {
        void onCompletion(MediaPlayer player);
    }

    public interface OnInfoListener {
        boolean onInfo(MediaPlayer player, int what, int extra);
    }

    public interface OnErrorListener {
        boolean onError(MediaPlayer player, int what, int extra);
    }

    public interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(MediaPlayer player, int width, int height);
    }

    public interface OnSetDataSourceListener {
        void onSetDataSource(String url);
    }

    /** Hears each start of playback; the screen may pause it again (e.g. on mobile data). */
    public interface PlayListener {
        /**
         * start calls this on each listener after the player starts, but it does not read the
         * return value; a listener that wants playback stopped must pause the view itself, which
         * start then sees through isPlaying.
         */
        boolean onStartPlay();
    }

    private final PlayerResources resources;
    private final HttpRetryLogic retryLogic;
    private final SurfaceView surfaceView;
    private final VideoControllerView controller;
    private final LinearLayout topBar;
    private final ImageView backButton;
    private final GestureDetector gestureDetector;
    /**
     * addPlayListener keeps out null and duplicates (by equals), and release clears the list.
     */
    private final List<PlayListener> playListeners = new ArrayList<PlayListener>();
    /**
     * The single adapter handed to the controller in the constructor; every controller request
     * comes through it.
     */
    private final Control control = new Control();

    /**
     * The current player: null before a successful openVideo, after releasePlayer and after a
     * failed open. onPrepared and onCompletion compare against it to drop events from a replaced
     * player.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Set by setupSurface and cleared by setSurfaceReady(false); openVideo does nothing while it
     * is null.
     */
    private SurfaceHolder surfaceHolder;
    private VideoInfo videoInfo;
    private String playUrl;
    private Activity host;
    private boolean surfaceReady;
    /**
     * True only from the current player's onPrepared until releasePlayer; the player's position,
     * duration, seek and pause calls run only while it holds.
     */
    private boolean prepared;
    /**
     * Set by onCompletion or resetPlayState; start reads it to send EVENT_RESTART instead of
     * EVENT_PLAY_START, then clears it.
     */
    private boolean completed;
    private boolean seeking;
    private boolean autoStart = true;
    /**
     * Set by start, startPlay and setVideoInfo(startNow); cleared by pause, Control.stop and
     * resetPlayState. onPrepared starts playback when this or autoStart holds.
     */
    private boolean startRequested;
    private boolean gestureEnabled = true;
    private boolean toggleLandscapeEnabled;
    private boolean landscape;
    /**
     * Only release sets this and nothing here clears it, so after release openVideo always returns
     * early.
     */
    private boolean released;
    /**
     * Download progress in percent (0 to 100) from onBufferingUpdate, reset to 0 by openVideo.
     */
    private int bufferPercent;
    /**
     * Position (ms) to seek to once prepared, -1 for none. With a play time of 30000, setVideoInfo
     * stores 30000 and onPrepared seeks there and resets it to -1.
     */
    private int pendingSeek = -1;
    /**
     * Start from the video info and are replaced by the player's reported size when that is
     * positive; onMeasure fits the surface to this ratio.
     */
    private int videoWidth;
    private int videoHeight;
    /**
     * Time of openVideo or of the last buffering start; onInfo measures a buffering stall from it.
     */
    private long bufferingSince;

    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnInfoListener onInfoListener;
    private OnErrorListener onErrorListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;
    private OnSetDataSourceListener onSetDataSourceListener;
    private VideoControllerView.OnControllerEventListener controllerEventListener;

    public QZoneVideoView(Context context, PlayerResources resources) {
        this(context, null, 0, resources, null);
    }

    public QZoneVideoView(Context context, PlayerResources resources, HttpRetryLogic retryLogic) {
        this(context, null, 0, resources, retryLogic);
    }

    public QZoneVideoView(Context context, AttributeSet attrs, PlayerResources resources, HttpRetryLogic retryLogic) {
        this(context, attrs, 0, resources, retryLogic);
    }

    public QZoneVideoView(Context context, AttributeSet attrs, int defStyle, PlayerResources resources,
            HttpRetryLogic retryLogic) {
        // FrameLayout draws later children on top, so the surface is added first and the top bar
        // drawn over it. The top bar and the back button both start GONE, so showing the button
        // takes both setEnableTopBar(true) and setEnableBackButton(..., true).
        super(context, attrs, defStyle);
        this.resources = resources;
        this.retryLogic = retryLogic;
        // Opaque black, so the bands left around the centred, aspect-fitted surface are black.
        setBackgroundColor(0xFF000000);
        this.surfaceView = new SurfaceView(context);
        this.surfaceView.getHolder().addCallback(new VideoSurfaceCallback(this));
        addView(this.surfaceView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));

        this.topBar = new LinearLayout(context);
        this.topBar.setOrientation(LinearLayout.HORIZONTAL);
        this.topBar.setVisibility(View.GONE);
        this.backButton = new ImageView(context);
        this.backButton.setImageResource(android.R.drawable.ic_menu_revert);
        this.backButton.setContentDescription("back");
        this.backButton.setOnClickListener(new CloseButtonClickListener(this));
        this.backButton.setVisibility(View.GONE);
        this.topBar.addView(this.backButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        addView(this.topBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        this.controller = new VideoControllerView(context, resources);
        this.controller.setAnchorView(this);
        this.controller.setMediaPlayer(this.control);
        this.gestureDetector = new GestureDetector(context, new VideoGestureListener(this));
    }

    // ---- settings ----

    public void setOnPreparedListener(OnPreparedListener listener) {
        this.onPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        this.onCompletionListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        this.onInfoListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        this.onErrorListener = listener;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        this.onVideoSizeChangedListener = listener;
    }

    public void setOnSetDataSourceListener(OnSetDataSourceListener listener) {
        this.onSetDataSourceListener = listener;
    }

    public void setOnControllerEventListener(VideoControllerView.OnControllerEventListener listener) {
        this.controllerEventListener = listener;
    }

    public void addPlayListener(PlayListener listener) {
        // The check keeps each listener once, so a repeated add does not make start notify it
        // twice.
        if (listener != null && !this.playListeners.contains(listener)) {
            this.playListeners.add(listener);
        }
    }

    public void setEnableGesture(boolean enabled) {
        this.gestureEnabled = enabled;
    }

    public void setEnableToggleLandscape(boolean enabled) {
        this.toggleLandscapeEnabled = enabled;
    }

    public void setEnableTopBar(boolean enabled) {
        this.topBar.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /** The back button finishes host (or the view's own activity). */
    public void setEnableBackButton(Activity host, boolean enabled) {
        this.host = host;
        this.backButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setIsAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    public void setIsLandscape(boolean landscape) {
        // Only records the flag that Control.isFullScreen reports and that the controller's
        // full-screen image follows; it does not change the screen orientation.
        this.landscape = landscape;
        this.controller.updateFullScreenImage();
        requestLayout();
    }

    // ---- the video ----

    /**
     * Opens info's video; it starts when prepared if auto start is on (or startNow is given),
     * from the info's play time.
     */
    public void setVideoInfo(VideoInfo info, boolean startNow) {
        // A null info clears the stored size and pending seek but leaves any current player
        // running.
        this.videoInfo = info;
        this.startRequested = startNow;
        // Only a positive play time becomes a pending seek; zero or less means play from the
        // start.
        this.pendingSeek = info != null && info.getPlayTime() > 0 ? info.getPlayTime() : -1;
        this.videoWidth = info != null ? info.getWidth() : 0;
        this.videoHeight = info != null ? info.getHeight() : 0;
        // Opens at once only when the surface is ready; otherwise setupSurface opens the video
        // when the surface arrives.
        if (info != null && this.surfaceReady && this.surfaceHolder != null) {
            openVideo();
        }
    }

    private void openVideo() {
        // Needs a video and a surface, and refuses after release.
        if (this.videoInfo == null || this.surfaceHolder == null || this.released) {
            return;
        }
        String url = this.videoInfo.getVideoUrl();
        if (TextUtils.isEmpty(url)) {
            PlayerUtils.log(6, TAG, "no url in " + this.videoInfo);
            return;
        }
        // Any earlier player goes first, so one player at most is tied to this view.
        releasePlayer();
        // Only http(s) urls are proxied, and only when VideoManager is initialised and gives back
        // a non-empty proxy url; otherwise the url is played directly. The error listener and
        // retry logic are registered under the original url.
        if (url.startsWith("http") && VideoManager.isInitialized()) {
            VideoManager manager = VideoManager.getInstance();
            String proxyUrl = manager.getProxyUrl(url);
            if (!TextUtils.isEmpty(proxyUrl)) {
                manager.setHttpErrorListener(url, new HttpErrorDispatcher());
                if (this.retryLogic != null) {
                    manager.setHttpRetryLogic(url, this.retryLogic);
                }
                url = proxyUrl;
            }
        }
        this.playUrl = url;
        // Flags reset per player, so a completed or partly buffered earlier video does not leak
        // into the new one.
        this.prepared = false;
        this.completed = false;
        this.bufferPercent = 0;
        MediaPlayer player = new MediaPlayer();
        Callbacks callbacks = new Callbacks();
        player.setOnPreparedListener(callbacks);
        player.setOnCompletionListener(callbacks);
        player.setOnInfoListener(callbacks);
        player.setOnErrorListener(callbacks);
        player.setOnVideoSizeChangedListener(callbacks);
        player.setOnBufferingUpdateListener(callbacks);
        player.setOnSeekCompleteListener(callbacks);
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setScreenOnWhilePlaying(true);
        try {
            player.setDataSource(url);
            player.setDisplay(this.surfaceHolder);
            // Assigned before prepareAsync, so the identity check in Callbacks accepts this
            // player's callbacks.
            this.mediaPlayer = player;
            if (this.onSetDataSourceListener != null) {
                this.onSetDataSourceListener.onSetDataSource(url);
            }
            // Starts the buffering clock at open, so a buffering end seen without a buffering
            // start is measured from here.
            this.bufferingSince = System.currentTimeMillis();
            player.prepareAsync();
        } catch (Exception e) {
            PlayerUtils.log(6, TAG, "open video failed " + PlayerUtils.getStackTraceString(e));
            // On any failure the new player is released and the error reaches both the player
            // callbacks and onErrorListener, the latter with a null player and MEDIA_ERROR_UNKNOWN
            // / MEDIA_ERROR_IO.
            player.release();
            this.mediaPlayer = null;
            dispatchEvent(PlayerCallBack.EVENT_ERROR, "open failed: " + e);
            if (this.onErrorListener != null) {
                this.onErrorListener.onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
            }
        }
    }

    public void start() {
        // Recorded even when not yet prepared, so onPrepared starts playback later.
        this.startRequested = true;
        if (this.mediaPlayer == null || !this.prepared) {
            return;
        }
        boolean restart = this.completed;
        this.completed = false;
        this.mediaPlayer.start();
        this.controller.showDefault();
        this.controller.updatePlayPauseImage();
        dispatchEvent(restart ? PlayerCallBack.EVENT_RESTART : PlayerCallBack.EVENT_PLAY_START, "start");
        if (this.controllerEventListener != null) {
            this.controllerEventListener.onPlay();
        }
        // Iterates a copy, so a listener may add listeners while being called without a
        // ConcurrentModificationException.
        for (PlayListener listener : new ArrayList<PlayListener>(this.playListeners)) {
            listener.onStartPlay();
        }
        // Playing (no play listener paused it): a data-use tip over the video goes.
        if (isPlaying()) {
            dispatchEvent(PlayerCallBack.EVENT_HIDE_FLOW_TIP, "playing");
        }
    }

    /**
     * The user chose to play: the video info takes playState (VideoInfo.PLAY_STATE_PLAYING), and
     * the video starts, opening it first when it is not open yet.
     */
    public void startPlay(int playState) {
        // Also sets autoStart, so this video and any later one start on prepare. With a player
        // that is not yet prepared, start only records the request.
        if (this.videoInfo != null) {
            this.videoInfo.setPlayState(playState);
        }
        this.autoStart = true;
        if (this.mediaPlayer == null) {
            this.startRequested = true;
            if (this.surfaceReady && this.surfaceHolder != null) {
                openVideo();
            }
        } else {
            start();
        }
    }

    public void pause() {
        // Cleared even when nothing plays; a prepare still under way then starts only if autoStart
        // is on.
        this.startRequested = false;
        if (this.mediaPlayer != null && this.prepared && this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.pause();
            dispatchEvent(PlayerCallBack.EVENT_PAUSE, "pause");
            if (this.controllerEventListener != null) {
                this.controllerEventListener.onPause();
            }
        }
        // Runs in every case, so the button matches the player's state even when nothing was
        // paused.
        this.controller.updatePlayPauseImage();
    }

    public boolean isPlaying() {
        return this.mediaPlayer != null && this.prepared && this.mediaPlayer.isPlaying();
    }

    public void seekTo(int position) {
        // Once prepared, negative positions clamp to 0 and seeking stays true until
        // onSeekComplete. Before that the position is stored; onPrepared applies it only when
        // positive, so seekTo(0) early also drops a saved play time.
        if (this.mediaPlayer != null && this.prepared) {
            this.seeking = true;
            this.mediaPlayer.seekTo(Math.max(0, position));
        } else {
            this.pendingSeek = position;
        }
    }

    public int getCurrentPosition() {
        if (this.mediaPlayer != null && this.prepared) {
            return this.mediaPlayer.getCurrentPosition();
        }
        // Before prepare this reports the pending seek, or 0 when none is pending.
        return Math.max(0, this.pendingSeek);
    }

    public int getDuration() {
        if (this.mediaPlayer != null && this.prepared) {
            return this.mediaPlayer.getDuration();
        }
        // Before prepare the video info's duration stands in, or 0 without info.
        return this.videoInfo != null ? this.videoInfo.getDuration() : 0;
    }

    /** The position (ms) the download has reached. */
    public long getBufferedPosition() {
        // The long cast keeps the product from overflowing int: with a duration of 200000 ms and
        // bufferPercent 25 this gives 50000.
        return (long) getDuration() * this.bufferPercent / 100L;
    }

    /** Moves the controller's progress to position (ms). */
    public void setProgress(int position) {
        this.controller.updateProgress(position);
    }

    /** After completion: the play button shows play and the next start replays. */
    public void resetPlayState() {
        // Marks the video completed and drops any start request; the next start then sends
        // EVENT_RESTART.
        this.completed = true;
        this.startRequested = false;
        this.controller.updatePlayPauseImage();
        this.controller.showDefault();
    }

    public void resetHideTimer() {
        // Re-shows only a controller already showing, so a hidden one stays hidden.
        if (this.controller.isShowing()) {
            this.controller.showDefault();
        }
    }

    public void toggleController() {
        if (this.controller.isShowing()) {
            this.controller.hide();
            if (this.controllerEventListener != null) {
                this.controllerEventListener.onHide();
            }
        } else {
            this.controller.showDefault();
            if (this.controllerEventListener != null) {
                this.controllerEventListener.onShow();
            }
        }
    }

    /** Stops and lets go of the player (on a worker thread) and the video's cache mark. */
    public void release() {
        // Set first, so no later openVideo (from setupSurface or refreshPlayer) can build a new
        // player.
        this.released = true;
        this.controller.hide();
        releasePlayer();
        this.playListeners.clear();
    }

    private void releasePlayer() {
        if (this.mediaPlayer != null) {
            // The release runs on a new thread rather than the caller's; the field is cleared
            // right after.
            new Thread(new MediaPlayerReleaseTask(this), "QZoneVideoView-release").start();
            this.mediaPlayer = null;
        }
        // Reset even without a player, so every guard treats the view as having no player.
        this.prepared = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The gesture detector sees each event first; an event it handles is consumed and never
        // reaches FrameLayout.
        if (this.gestureDetector.onTouchEvent(event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    /** Keeps the video's aspect ratio inside the space given. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The surface is measured again after the frame, and FrameLayout lays it out centred, as
        // its layout params give. The long math avoids int overflow. A 1080x1920 frame with a
        // 1920x1080 video gives height 1080*1080/1920 = 607, so 1080x607; a 1920x1080 frame with a
        // 1080x1920 video gives 3413 > 1080, so height 1080 and width 1080*1080/1920 = 607.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (this.videoWidth > 0 && this.videoHeight > 0 && width > 0 && height > 0) {
            int surfaceWidth = width;
            int surfaceHeight = (int) ((long) width * this.videoHeight / this.videoWidth);
            if (surfaceHeight > height) {
                surfaceHeight = height;
                surfaceWidth = (int) ((long) height * this.videoWidth / this.videoHeight);
            }
            this.surfaceView.measure(MeasureSpec.makeMeasureSpec(surfaceWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(surfaceHeight, MeasureSpec.EXACTLY));
        }
    }

    private void dispatchEvent(int code, String message) {
        // Every callback registered in PlayerConfig gets the event, with itself as first argument
        // and the current video info.
        for (PlayerCallBack callBack : PlayerConfig.getInstance().getPlayerCallBacks()) {
            callBack.onPlayerEvent(callBack, code, message, this.videoInfo);
        }
    }

    // ---- accessors of the listener classes ----

    public static boolean setSurfaceReady(QZoneVideoView view, boolean ready) {
        view.surfaceReady = ready;
        if (!ready) {
            view.surfaceHolder = null;
            if (view.mediaPlayer != null) {
                view.mediaPlayer.setDisplay(null);
            }
        }
        return ready;
    }

    public static VideoInfo getVideoInfo(QZoneVideoView view) {
        return view.videoInfo;
    }

    /** The surface exists: the video opens in it, or a running player moves into it. */
    public static void setupSurface(QZoneVideoView view, SurfaceHolder holder) {
        // With a player, only the display moves to the new holder; without one the video opens,
        // subject to openVideo's own checks.
        view.surfaceHolder = holder;
        if (view.mediaPlayer != null) {
            view.mediaPlayer.setDisplay(holder);
        } else {
            view.openVideo();
        }
    }

    public static MediaPlayer getMediaPlayer(QZoneVideoView view) {
        return view.mediaPlayer;
    }

    public static MediaPlayer getPlayer(QZoneVideoView view) {
        return view.mediaPlayer;
    }

    public static Activity getHost(QZoneVideoView view) {
        return view.host;
    }

    public static Context getViewContext(QZoneVideoView view) {
        return view.getContext();
    }

    public static boolean isGestureDisabled(QZoneVideoView view) {
        return !view.gestureEnabled;
    }

    public static VideoControllerView getController(QZoneVideoView view) {
        return view.controller;
    }

    /** The MediaPlayer's callbacks, passed to the view's listeners and the player callbacks. */
    class Callbacks implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
            MediaPlayer.OnInfoListener, MediaPlayer.OnErrorListener, MediaPlayer.OnVideoSizeChangedListener,
            MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnSeekCompleteListener {

        @Override
        public void onPrepared(MediaPlayer mp) {
            // Events from a player that has been replaced or released are ignored.
            if (mp != mediaPlayer) {
                return;
            }
            prepared = true;
            // The player's size wins when positive; otherwise the size from the video info stays.
            videoWidth = mp.getVideoWidth() > 0 ? mp.getVideoWidth() : videoWidth;
            videoHeight = mp.getVideoHeight() > 0 ? mp.getVideoHeight() : videoHeight;
            requestLayout();
            // The seek comes before any start, so playback begins at the saved position.
            if (pendingSeek > 0) {
                mp.seekTo(pendingSeek);
                pendingSeek = -1;
            }
            dispatchEvent(PlayerCallBack.EVENT_PREPARED, "prepared");
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(mp);
            }
            controller.refreshControlState();
            // Starts when auto start is on or a start was requested; otherwise only the controller
            // shows.
            if (autoStart || startRequested) {
                start();
            } else {
                controller.showDefault();
            }
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            // Ignores a replaced player, then marks completion so the next start counts as a
            // restart.
            if (mp != mediaPlayer) {
                return;
            }
            completed = true;
            dispatchEvent(PlayerCallBack.EVENT_COMPLETE, "complete");
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(mp);
            }
            controller.updatePlayPauseImage();
        }

        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            // Reports a stall when a buffering start and its end are more than SLOW_BUFFERING_MS
            // apart; 12000 ms gives EVENT_BUFFERING_SLOW with "buffering 12000ms". Returns the
            // info listener's answer, or false without one.
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                bufferingSince = System.currentTimeMillis();
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                if (System.currentTimeMillis() - bufferingSince > SLOW_BUFFERING_MS) {
                    dispatchEvent(PlayerCallBack.EVENT_BUFFERING_SLOW, "buffering " + (System.currentTimeMillis() - bufferingSince) + "ms");
                }
            }
            return onInfoListener != null && onInfoListener.onInfo(mp, what, extra);
        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            PlayerUtils.log(6, TAG, "error what=" + what + " extra=" + extra + " url=" + PlayerUtils.toLogString(playUrl));
            // The message is tagged MEDIA_ERROR_MALFORMED when either code carries it.
            String message = what == MediaPlayer.MEDIA_ERROR_MALFORMED || extra == MediaPlayer.MEDIA_ERROR_MALFORMED
                    ? "MEDIA_ERROR_MALFORMED what=" + what + " extra=" + extra : "what=" + what + " extra=" + extra;
            dispatchEvent(PlayerCallBack.EVENT_ERROR, message);
            if (onErrorListener != null) {
                onErrorListener.onError(mp, what, extra);
            }
            controller.updatePlayPauseImage();
            // Handled here, so the MediaPlayer does not also call onCompletion.
            return true;
        }

        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            // Non-positive sizes leave the stored size and layout alone, but the listener still
            // hears them.
            if (width > 0 && height > 0) {
                videoWidth = width;
                videoHeight = height;
                requestLayout();
            }
            if (onVideoSizeChangedListener != null) {
                onVideoSizeChangedListener.onVideoSizeChanged(mp, width, height);
            }
        }

        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            // Read through getBufferedPosition and Control.getBufferPercentage.
            bufferPercent = percent;
        }

        @Override
        public void onSeekComplete(MediaPlayer mp) {
            // Ends the seek that seekTo flagged, then the controller redraws its progress.
            seeking = false;
            dispatchEvent(PlayerCallBack.EVENT_SEEK, "seek");
            controller.refreshProgress();
        }
    }

    /** Passes the proxy's HTTP errors of this video to the player callbacks. */
    class HttpErrorDispatcher implements VideoProxy.HttpErrorListener {
        @Override
        public void onHttpError(String uuid, String sourceUrl, int errorCode, String errorMessage,
                Map<String, List<String>> headerFields, int costTime, long totalLength, long downloadedLength) {
            for (PlayerCallBack callBack : PlayerConfig.getInstance().getPlayerCallBacks()) {
                callBack.onHttpError(callBack, uuid, sourceUrl, errorCode, errorMessage, headerFields, costTime,
                        totalLength, downloadedLength);
            }
        }
    }

    /** What the controller asks of the player. */
    class Control implements VideoControllerView.MediaPlayerControl {
        @Override
        public void start() {
            QZoneVideoView.this.start();
        }

        @Override
        public void pause() {
            QZoneVideoView.this.pause();
        }

        @Override
        public void stop() {
            // Pauses and rewinds without releasing, so the player stays prepared; no event is
            // sent.
            if (mediaPlayer != null && prepared) {
                mediaPlayer.pause();
                mediaPlayer.seekTo(0);
            }
            startRequested = false;
        }

        /** The controller's controls hid themselves (its hide time came): the video keeps its state and place. */
        @Override
        public void reset() {
        }

        @Override
        public void release() {
            QZoneVideoView.this.release();
        }

        @Override
        public int getDuration() {
            return QZoneVideoView.this.getDuration();
        }

        @Override
        public int getCurrentPosition() {
            return QZoneVideoView.this.getCurrentPosition();
        }

        @Override
        public void seekTo(int position) {
            QZoneVideoView.this.seekTo(position);
        }

        @Override
        public void refreshPlayer() {
            // Reopens only when no player exists; openVideo's checks of surface and release still
            // apply.
            if (mediaPlayer == null && videoInfo != null) {
                openVideo();
            }
        }

        @Override
        public boolean isPlaying() {
            return QZoneVideoView.this.isPlaying();
        }

        @Override
        public boolean isSeeking() {
            return seeking;
        }

        @Override
        public int getBufferPercentage() {
            return bufferPercent;
        }

        @Override
        public boolean isFullScreen() {
            // The recorded flag from setIsLandscape, not the real screen orientation.
            return landscape;
        }

        @Override
        public boolean canPause() {
            return isPlaying();
        }

        @Override
        public boolean canSeekBackward() {
            return prepared;
        }

        @Override
        public boolean canSeekForward() {
            return prepared;
        }

        @Override
        public boolean canToggleFullScreen() {
            // Needs both the enable flag and an Activity context, since toggleFullScreen casts
            // getContext().
            return toggleLandscapeEnabled && getContext() instanceof Activity;
        }

        /** Turns the screen between landscape and portrait. */
        public void toggleFullScreen() {
            // Asks for the orientation opposite to the landscape flag; the flag itself changes
            // only through setIsLandscape.
            if (canToggleFullScreen()) {
                ((Activity) getContext()).setRequestedOrientation(landscape
                        ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }

        @Override
        public boolean canPlay() {
            return videoInfo != null;
        }

        @Override
        public String getTitle() {
            // The video's vid stands in as the title.
            return videoInfo != null ? videoInfo.getVid() : null;
        }

        @Override
        public String formatTime(int millis) {
            // Negative times show as zero; hours appear only when nonzero. 65000 ms gives "01:05"
            // and 3725000 ms gives "1:02:05".
            int totalSeconds = Math.max(0, millis) / 1000;
            int seconds = totalSeconds % 60;
            int minutes = (totalSeconds / 60) % 60;
            int hours = totalSeconds / 3600;
            return hours > 0 ? String.format("%d:%02d:%02d", hours, minutes, seconds)
                    : String.format("%02d:%02d", minutes, seconds);
        }

        @Override
        public boolean isCompleted() {
            return completed;
        }

        @Override
        public boolean isPrepared() {
            return prepared;
        }
    }
}
