package com.tencent.mobileqq.qzoneplayer.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syteria.feed.ui.comment.Recycleable;
import com.tencent.mobileqq.qzoneplayer.model.SegmentVideoInfo;
import com.tencent.mobileqq.qzoneplayer.proxy.VideoProxy;
import com.tencent.mobileqq.qzoneplayer.util.PlayerUtils;

import java.util.List;
import java.util.Map;

import unnamed.VideoMessageHandler;
import unnamed.VideoSurfaceListener;

/**
 * A view where one video of a list is shown: a TextureView whose surface the shared player of
 * BaseVideoManager draws into, with a cover (picture, play icon, loading and error states) on top.
 * The manager plays one video at a time and calls the show and on methods here, often from its
 * own thread; every change of the views is passed to the UI thread through uiHandler, whose
 * messages subclasses also handle in handleMessage.
 */
public class BaseVideo extends FrameLayout implements TextureView.SurfaceTextureListener, Recycleable {
    /** Play states (field state); the cover draws itself after them. */
    public static final int STATE_IDLE = 0;
    public static final int STATE_STOPPED = 1;
    public static final int STATE_LOADING = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_ERROR = 4;
    public static final int STATE_PAUSED = 5;

    /** uiHandler messages: 1 controls changed, 2 hide the switch/tip hint, 4 stop refreshing. */
    public static final int MSG_UPDATE_CONTROLS = 1;
    public static final int MSG_HIDE_HINT = 2;
    public static final int MSG_STOP_REFRESH = 4;
    public static final int MSG_STOPPED = 5;
    public static final int MSG_REFRESH = 6;
    public static final int MSG_VIDEO_SIZE = 7;
    public static final int MSG_PLAYING = 17;
    public static final int MSG_STARTED = 20;
    /**
     * Messages of the display handler (field handler): 2 shows the view in obj, 3 redraws a video
     * still loading, 17 hides the view in obj (the cover) once the video shows.
     */
    public static final int MSG_SHOW_VIDEO = 2;
    public static final int MSG_INVALIDATE = 3;
    public static final int MSG_SHOW_COVER = 17;
    private static final int HINT_DELAY_MS = 5000;
    /** ms after the start of playback before the view hides what covers the video. */
    private static final int COVER_HIDE_DELAY_MS = 300;

    public String logTag = "BaseVideo";
    /** One of the STATE_ values; written by the manager's thread too. */
    public volatile int state = STATE_IDLE;
    /** Whether the cover draws its picture over the video. */
    public volatile boolean showCover = true;
    public volatile boolean isAutoPlay;
    public volatile boolean isMute = true;
    /** Position (ms) playback went on from when the manager last showed this view playing. */
    public int playParam;
    /** The kind of view an ad's play report names for this view (the host's report code). */
    public int reportExtra;
    /** Seconds waited for a new (anti-leech) url, and the error code that made the change. */
    public int changeUrlWaitSeconds;
    public int changeUrlErrorCode;
    public Handler uiHandler;
    /**
     * The view's display handler (a VideoMessageHandler on the UI thread): the surface listener
     * posts 9 (surface ready: the manager attaches this view) and 19 (surface gone) to it; it
     * passes every message on to handleVideoMessage.
     */
    public Handler handler;
    /** Whether the texture's surface exists; set by the surface listener. */
    public volatile boolean surfaceReady;
    /** Shown instead of the video when its url is refused (HTTP 403); given by subclasses. */
    public View controlView;
    /** Shows the video's title over a ready video; given by subclasses. */
    public TextView textView;
    /** Shows the remark line of the video's feed; clicks on it go to the element listener. */
    public View remarkView;
    /** Shows the remaining time when a subclass has one; the manager refreshes it. */
    public TextView timeView;
    /** A bar shown over the top of the video (title or ad line); measured by subclasses. */
    public View titleBar;
    /** Hears the player's progress while this view's video plays (from the manager's thread). */
    public volatile OnProgressChangedListener progressListener;

    /** Playback progress of the view's video, in ms. */
    public interface OnProgressChangedListener {
        void onProgressChanged(int position, int duration);
    }

    protected BaseVideoCover coverView;
    public TextureView textureView;
    protected VideoPlayInfo playInfo;
    /** The list recycled this view (its cover let go of its picture) since its play info was set. */
    protected boolean recycled;
    protected BaseVideoManager videoManager;
    protected OnFeedVideoElementClickListener listener;
    protected View.OnClickListener clickListener;
    protected final VideoPlayInfo.VideoSize sourceSize = new VideoPlayInfo.VideoSize();
    protected boolean prepared;
    protected boolean hasFrame;
    protected boolean loading;
    protected boolean playing;
    protected boolean shown;
    protected int bufferPercent;
    protected int topOffset;
    protected int maxWidth;
    protected int feedPosition = -1;
    protected int containerPosition = -1;

    private volatile Surface surface;
    private SurfaceTexture surfaceTexture;
    private volatile boolean videoTimeCorrect;
    private volatile boolean changingUrl;
    private final VideoProxy.HttpErrorListener httpErrorListener = new VideoHttpErrorListener(this);
    private final TextureView.SurfaceTextureListener surfaceListener = new VideoSurfaceListener(this);

    public BaseVideo(Context context) {
        super(context);
        init(context);
    }

    public BaseVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseVideo(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.uiHandler = new UiHandler(this);
        this.handler = new VideoMessageHandler(this, Looper.getMainLooper());
        onInit();
        this.textureView = new TextureView(context);
        this.textureView.setSurfaceTextureListener(this);
        addView(this.textureView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, 17));
        createCover(context);
        initViews();
    }

    /** Called first in construction, before any view is made. */
    protected void onInit() {
        this.state = STATE_IDLE;
        this.showCover = true;
    }

    /** Makes the cover over the video; subclasses give their own kind. */
    protected void createCover(Context context) {
        this.coverView = new BaseVideoCover(context, this);
        addView(this.coverView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /** Called after the texture and the cover exist; subclasses add their controls here. */
    protected void initViews() {
        if (this.coverView != null) {
            this.coverView.setClickable(false);
        }
    }

    public BaseVideoManager getVideoManager() {
        return this.videoManager != null ? this.videoManager : BaseVideoManager.getInstance();
    }

    // ---- play info ----

    public VideoPlayInfo getVideoPlayInfo() {
        return this.playInfo;
    }

    /**
     * Shows another video: the flags of the old one are reset, the cover loads the new picture and
     * the layout follows the new video's size.
     */
    public void setVideoPlayInfo(VideoPlayInfo info) {
        if (info == this.playInfo && !this.recycled) {
            return;
        }
        this.recycled = false;
        this.playInfo = info;
        this.videoTimeCorrect = false;
        this.changingUrl = false;
        this.changeUrlWaitSeconds = 0;
        this.changeUrlErrorCode = 0;
        this.state = STATE_IDLE;
        this.prepared = false;
        this.hasFrame = false;
        this.loading = false;
        this.playing = false;
        this.bufferPercent = 0;
        if (info != null) {
            this.isMute = info.isMute;
            this.isAutoPlay = info.isAutoPlay;
            int width = info.videoSize != null ? info.videoSize.width : info.width;
            int height = info.videoSize != null ? info.videoSize.height : info.height;
            this.sourceSize.width = width;
            this.sourceSize.height = height;
            if (this.coverView != null) {
                this.coverView.setPicInfo(info.coverUrl, info.videoId, info);
            }
            updateLayout(info);
        }
        onPlayInfoChanged(info);
        refreshDisplay();
        requestLayout();
    }

    /** Subclasses follow a new play info here (after the base has taken it). */
    protected void onPlayInfoChanged(VideoPlayInfo info) {
        PlayerUtils.log(3, this.logTag, "play info changed: " + info);
    }

    public boolean isSamePlayInfo(VideoPlayInfo info) {
        return this.playInfo != null && this.playInfo.isSameVideo(info);
    }

    /**
     * With a width limit and a known video size the view takes the limit as width and the height
     * of the video's aspect ratio.
     */
    protected void updateLayout(VideoPlayInfo info) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null || info == null || this.maxWidth <= 0) {
            return;
        }
        if (this.sourceSize.width > 0 && this.sourceSize.height > 0) {
            params.width = this.maxWidth;
            params.height = (int) ((long) this.maxWidth * this.sourceSize.height / this.sourceSize.width);
            setLayoutParams(params);
        }
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        if (this.coverView != null) {
            this.coverView.setMaxWidth(maxWidth);
        }
        updateLayout(this.playInfo);
    }

    public String getVideoId() {
        return this.playInfo != null ? this.playInfo.videoId : null;
    }

    public SegmentVideoInfo getSegmentVideoInfo() {
        return this.playInfo != null ? this.playInfo.getSegmentVideoInfo() : null;
    }

    public SegmentVideoInfo.StreamInfo getStreamInfo(int index) {
        SegmentVideoInfo info = getSegmentVideoInfo();
        return info != null ? info.getStreamInfo(index) : null;
    }

    public SegmentVideoInfo.StreamInfo getDefaultStreamInfo() {
        SegmentVideoInfo info = getSegmentVideoInfo();
        return info != null ? info.getDefaultStreamInfo() : null;
    }

    /** On wifi the first (best) stream plays. */
    public SegmentVideoInfo.StreamInfo getWifiStreamInfo() {
        return getDefaultStreamInfo();
    }

    /** On mobile data the second stream (the smaller one) plays when the video has one. */
    public SegmentVideoInfo.StreamInfo getMobileStreamInfo() {
        SegmentVideoInfo.StreamInfo stream = getStreamInfo(1);
        return stream != null ? stream : getDefaultStreamInfo();
    }

    public String getPlayUrl() {
        return this.playInfo != null ? this.playInfo.getDefaultUrl() : null;
    }

    public boolean isAutoVideo() {
        return this.playInfo != null && this.playInfo.isAutoPlay();
    }

    protected boolean isLooping() {
        return this.playInfo != null && this.playInfo.isLoop();
    }

    public boolean isChangingUrl() {
        return this.changingUrl;
    }

    /** Set while a new url for an expired one is asked for; the manager waits for it. */
    public void setChangingUrl(boolean changing, int errorCode) {
        this.changingUrl = changing;
        this.changeUrlErrorCode = errorCode;
        if (!changing) {
            this.changeUrlWaitSeconds = 0;
        }
    }

    public boolean isVideoTimeCorrect() {
        return this.videoTimeCorrect;
    }

    public void setVideoTimeCorrect(boolean correct) {
        this.videoTimeCorrect = correct;
    }

    public VideoProxy.HttpErrorListener getHttpErrorListener() {
        return this.httpErrorListener;
    }

    public int getPlayState() {
        return this.state;
    }

    public boolean isPlaying() {
        return this.state == STATE_PLAYING && this.playing;
    }

    // ---- surface ----

    /** Makes sure the texture view is attached and shown, so its surface gets created. */
    public void attachSurface() {
        PlayerUtils.runOnUiThread(new AttachSurfaceRunnable(this));
    }

    void doAttachSurface() {
        if (this.textureView.getParent() == null) {
            addView(this.textureView, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, 17));
        }
        if (this.textureView.getVisibility() != View.VISIBLE) {
            this.textureView.setVisibility(View.VISIBLE);
        }
    }

    public Surface getSurface() {
        return this.surface;
    }

    public boolean isSurfaceValid() {
        Surface current = this.surface;
        return current != null && current.isValid();
    }

    public String getSurfaceInfo() {
        Surface current = this.surface;
        return "surface=" + current + " valid=" + (current != null && current.isValid()) + " attached="
                + (this.textureView.getParent() != null) + " visibility=" + this.textureView.getVisibility();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        this.surfaceTexture = texture;
        this.surface = new Surface(texture);
        // The listener marks the surface ready and has the display handler attach this view.
        this.surfaceListener.onSurfaceTextureAvailable(texture, width, height);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
        this.surfaceListener.onSurfaceTextureSizeChanged(texture, width, height);
        onSizeChanged(width, height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        Surface old = this.surface;
        this.surface = null;
        this.surfaceTexture = null;
        this.surfaceListener.onSurfaceTextureDestroyed(texture);
        if (old != null) {
            old.release();
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
        if (!this.hasFrame) {
            this.hasFrame = true;
            refreshDisplay();
        }
    }

    /** The surface took a new size. */
    protected void onSizeChanged(int width, int height) {
        PlayerUtils.log(3, this.logTag, "surface size " + width + "x" + height);
    }

    /** The player reported the video's size: the view lays itself out again for it. */
    public void setVideoSize(int width, int height) {
        this.sourceSize.width = width;
        this.sourceSize.height = height;
        this.uiHandler.sendEmptyMessage(MSG_VIDEO_SIZE);
    }

    protected void setTopOffset(int offset) {
        this.topOffset = offset;
    }

    protected int getCoverHeight() {
        return this.coverView != null ? this.coverView.getCoverHeight() : 0;
    }

    // ---- what the manager shows ----

    public void showLoading() {
        this.loading = true;
        this.playing = false;
        refreshDisplay();
        this.uiHandler.sendEmptyMessage(MSG_UPDATE_CONTROLS);
    }

    public void showPlaying(int position, boolean forceUpdate) {
        this.playParam = position;
        this.state = STATE_PLAYING;
        this.prepared = true;
        this.loading = false;
        this.playing = true;
        this.showCover = false;
        if (forceUpdate) {
            this.uiHandler.removeMessages(MSG_REFRESH);
        }
        refreshDisplay();
        this.uiHandler.sendEmptyMessage(MSG_PLAYING);
        this.uiHandler.sendEmptyMessage(MSG_UPDATE_CONTROLS);
    }

    public void showPaused() {
        this.playing = false;
        this.loading = false;
        refreshDisplay();
        this.uiHandler.sendEmptyMessage(MSG_UPDATE_CONTROLS);
    }

    public void onPlayStarted() {
        this.playing = true;
        this.hasFrame = true;
        this.uiHandler.sendEmptyMessage(MSG_STARTED);
        this.uiHandler.removeMessages(MSG_HIDE_HINT);
        this.uiHandler.sendEmptyMessageDelayed(MSG_HIDE_HINT, HINT_DELAY_MS);
    }

    public void onBufferingUpdate(int percent) {
        this.bufferPercent = percent;
        setBufferPercent(percent);
    }

    protected void setBufferPercent(int percent) {
        this.bufferPercent = percent;
    }

    /** Playback reached its end (or gave up): the cover comes back with its play icon. */
    public void onPlayEnd() {
        this.state = STATE_STOPPED;
        this.playing = false;
        this.loading = false;
        this.showCover = true;
        refreshDisplay();
        this.uiHandler.sendEmptyMessage(MSG_UPDATE_CONTROLS);
    }

    public void onAutoPlayEnd() {
        onPlayEnd();
    }

    public void onVideoStop() {
        this.state = STATE_STOPPED;
        this.playing = false;
        this.loading = false;
        this.prepared = false;
        this.showCover = true;
        refreshDisplay();
        this.uiHandler.sendEmptyMessage(MSG_UPDATE_CONTROLS);
    }

    /** Redraws the view for its current state (posted by tasks of the video's users). */
    public void refresh() {
        refreshDisplay();
    }

    /** The cover drawn over the video while it does not play, for its fade animations. */
    public static BaseVideoCover getCoverView(BaseVideo video) {
        return video.coverView;
    }

    /** Asks the controls of subclasses to follow the play state (uiHandler message 1). */
    public void updateControls() {
        this.uiHandler.sendEmptyMessage(MSG_UPDATE_CONTROLS);
    }

    /** The views get ready for a starting video: the cover shows loading until frames come. */
    public void prepareUi() {
        this.loading = true;
        refreshDisplay();
    }

    /** ms the view waits after the start of playback before it hides the view covering the video. */
    public int getDelay() {
        return COVER_HIDE_DELAY_MS;
    }

    /** Shows or hides a view of this video (a view not made, null, is left alone). */
    public static void setViewVisibility(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    /** The title bar of a ready video shows. */
    public static void updateTitle(BaseVideo video) {
        setViewVisibility(video.titleBar, View.VISIBLE);
    }

    /** The video's frames show: the texture is visible and the cover goes. */
    public static void showVideo(BaseVideo video) {
        setViewVisibility(video.textureView, View.VISIBLE);
        video.showCover = false;
        video.hasFrame = true;
        video.refreshDisplay();
    }

    /** The player reported the video's size (the display handler's message 22). */
    public static void setVideoSize(BaseVideo video, VideoPlayInfo.VideoSize size) {
        if (size != null) {
            video.setVideoSize(size.width, size.height);
        }
    }

    /** Every message of the display handler comes here after its own work; subclasses see it in handleMessage. */
    public void handleVideoMessage(Message message) {
        handleMessage(message);
    }

    /** Whether the feed of the video has a remark line to open. */
    public boolean canRemark() {
        return this.playInfo != null && this.playInfo.feedData != null && this.playInfo.feedData.getVideoInfo() != null
                && this.playInfo.feedData.getVideoInfo().videoRemark != null;
    }

    public OnFeedVideoElementClickListener getOnFeedVideoElementClickListener() {
        return this.listener;
    }

    public int getFeedPosition() {
        return this.feedPosition;
    }

    /** Where the view's playback of its video began (ms), as its progress keeps it. */
    public long getBeginTime() {
        return this.playInfo != null && this.playInfo.progressHolder != null ? this.playInfo.progressHolder.startPositionMills : 0L;
    }

    /** Where the view's playback of its video stands (ms), as its progress keeps it. */
    public long getEndTime() {
        return this.playInfo != null && this.playInfo.progressHolder != null ? this.playInfo.progressHolder.currentPositionMills : 0L;
    }

    /** Redraws the cover on the UI thread after a change of state. */
    protected void refreshDisplay() {
        this.uiHandler.removeMessages(MSG_REFRESH);
        this.uiHandler.sendEmptyMessage(MSG_REFRESH);
    }

    /** Runs on the UI thread for every uiHandler message; subclasses add their own cases. */
    protected void handleMessage(Message message) {
        switch (message.what) {
            case MSG_STOP_REFRESH:
                this.uiHandler.removeMessages(MSG_PLAYING);
                break;
            case MSG_STOPPED:
                if (this.state != STATE_IDLE) {
                    this.state = STATE_STOPPED;
                }
                this.playing = false;
                this.showCover = true;
                updateCover();
                break;
            case MSG_REFRESH:
                updateCover();
                break;
            case MSG_VIDEO_SIZE:
                requestLayout();
                break;
            default:
                break;
        }
    }

    private void updateCover() {
        if (this.coverView == null) {
            return;
        }
        this.coverView.setVisibility(View.VISIBLE);
        if (this.state == STATE_PLAYING) {
            this.coverView.onStateStart();
        } else if (this.state == STATE_IDLE || this.state == STATE_STOPPED) {
            this.coverView.onStateIdle();
        }
        this.coverView.invalidate();
    }

    // ---- what the user and the list do ----

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.progressListener = listener;
    }

    public void setOnFeedVideoElementClickListener(OnFeedVideoElementClickListener listener) {
        this.listener = listener;
    }

    public void setFeedPos(int position, int containerPosition) {
        this.feedPosition = position;
        this.containerPosition = containerPosition;
    }

    /**
     * A tap on the cover's play or retry button: the listener decides (a playing video first
     * offers its surface, so a bigger player can go on with it), else the video plays.
     */
    public void onCoverClick() {
        if (this.listener != null) {
            if (this.state == STATE_PLAYING) {
                saveSurfaceHolder();
            }
            this.listener.onClick(this, FeedVideoElement.AUTO_VIDEO_CLICK, this.feedPosition, this.playInfo);
        } else {
            startPlay();
        }
    }

    public void startPlay() {
        if (this.playInfo != null) {
            getVideoManager().startVideo(this);
        }
    }

    public void start() {
        startPlay();
    }

    public void stop() {
        getVideoManager().stopVideo(this);
    }

    public void pausePlay() {
        pause();
    }

    /** Pauses this view's video when it is the one playing. */
    public void pause() {
        if (this.state == STATE_PLAYING || this.state == STATE_LOADING) {
            getVideoManager().pauseVideo();
        }
    }

    /** The screen went to the background. */
    public void onPause() {
        if (this.state == STATE_PLAYING || this.state == STATE_LOADING) {
            getVideoManager().recordProgress(this);
            pause();
        }
    }

    /** Records this view as the one whose surface the player leaves for another view. */
    protected void saveSurfaceHolder() {
        BaseVideoManagerUtils.ChangeSurfaceHolder holder = new BaseVideoManagerUtils.ChangeSurfaceHolder();
        holder.fromVideo = this;
        BaseVideoManagerUtils.setChangeSurfaceHolder(holder);
    }

    public void onShown() {
        this.shown = true;
    }

    public void onHidden() {
        this.shown = false;
    }

    /** The screen stops: a playing video is stopped and its progress kept. */
    public void onStop() {
        if (this.state != STATE_IDLE && this.state != STATE_STOPPED) {
            getVideoManager().recordProgress(this);
            stop();
        }
    }

    /** The list recycles this view: its video stops and its picture is let go. */
    public void onRecycled() {
        if (this.state != STATE_IDLE && this.state != STATE_STOPPED) {
            getVideoManager().removeVideoView(this);
        }
        this.state = STATE_IDLE;
        this.showCover = true;
        this.recycled = true;
        if (this.coverView != null) {
            this.coverView.recycle();
        }
    }

    @Override
    public void recycle() {
        onRecycled();
    }

    /** The view left its window. */
    public void onDetached() {
        this.uiHandler.removeCallbacksAndMessages(null);
        this.handler.removeCallbacksAndMessages(null);
        if (this.state != STATE_IDLE && this.state != STATE_STOPPED) {
            getVideoManager().removeVideoView(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        onDetached();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "@" + Integer.toHexString(hashCode()) + "[state=" + this.state
                + ", videoId=" + getVideoId() + ", url=" + PlayerUtils.toLogString(getPlayUrl()) + "]";
    }

    /** Passes uiHandler's messages to handleMessage on the UI thread. */
    static class UiHandler extends Handler {
        private final BaseVideo video;

        UiHandler(BaseVideo video) {
            super(Looper.getMainLooper());
            this.video = video;
        }

        @Override
        public void handleMessage(Message message) {
            this.video.handleMessage(message);
        }
    }

    static class AttachSurfaceRunnable implements Runnable {
        private final BaseVideo video;

        AttachSurfaceRunnable(BaseVideo video) {
            this.video = video;
        }

        @Override
        public void run() {
            this.video.doAttachSurface();
        }
    }

    /**
     * Keeps the HTTP error of this view's segments (a 403 or 404 of a signed url means the url
     * expired; the manager waits for a new one while changingUrl is set) and passes it on to the
     * manager.
     */
    static class VideoHttpErrorListener implements VideoProxy.HttpErrorListener {
        private final BaseVideo video;

        VideoHttpErrorListener(BaseVideo video) {
            this.video = video;
        }

        @Override
        public void onHttpError(String uuid, String sourceUrl, int errorCode, String errorMessage,
                Map<String, List<String>> headerFields, int costTime, long p2pQualityCode, long p2pHttpCode) {
            PlayerUtils.log(5, this.video.logTag, "http error " + errorCode + " " + errorMessage + " url="
                    + PlayerUtils.toLogString(sourceUrl));
            this.video.changeUrlErrorCode = errorCode;
            if (errorCode == 403 || errorCode == 404) {
                this.video.state = STATE_ERROR;
                this.video.refreshDisplay();
            }
            // The loader keeps one listener per url, so the manager hears the error through this one.
            this.video.getVideoManager().onHttpError(uuid, sourceUrl, errorCode, errorMessage, headerFields, costTime,
                    p2pQualityCode, p2pHttpCode);
        }
    }
}
