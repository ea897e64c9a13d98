/*
 * Shows one feed video as a cover image with its duration, then loads it and plays it inline in a
 * VideoView. setFeedData reads the VideoInfo and sizes the cover, and showCover displays it. A
 * click on the cover goes through onCoverClick to playVideo, which resumes the last loaded URL,
 * plays a local path from VideoLoader, or shows a blinking loading icon while the loader works.
 * Every constructed instance is tracked by weak reference in the static allInstances list, so
 * starting one video pauses the others. The isStopped flag is shared by pausePlayback, playVideo
 * and the prepared listener, and the static helpers give the listener classes access to private
 * state and methods.
 */
package com.syteria.feed.ui.component;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.syteria.R;
import com.syteria.proxy.feedcomponent.model.VideoInfo;
import com.syteria.component.cache.image.processor.SpecifiedSizeProcessor;
import com.syteria.component.cache.video.VideoLoader;
import com.syteria.component.cache.video.VideoLoader.VideoLoadListener;
import com.syteria.config.BaseConfig;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.feed.ui.comment.Recycleable;
import com.syteria.util.ViewUtils;
import com.syteria.widget.FeedImageView;
import com.syteria.widget.model.ClickedPicture;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import unnamed.VideoContainerClickListener;
import unnamed.CoverImageClickListener;
import unnamed.VideoLoadCallback;
import unnamed.PlaybackStartRunnable;

public class FeedVideoView extends FrameLayout implements Recycleable {
    /**
     * This is 75 dp in pixels; it caps the video width in setFeedData and serves as the top margin
     * in updatePlayOnVisible.
     */
    static int SIDE_MARGIN = (int) (ViewUtils.getDensity() * 75.0F);

    public VideoView videoView;
    private TextView durationText;
    private ImageView loadingIcon;
    private FeedImageView coverImage;
    private View coverView;
    protected OnFeedElementClickListener clickListener;
    private BusinessFeedData feedData;
    private VideoInfo videoInfo;
    private int feedPosition;
    private int videoWidth;
    private int videoHeight;
    private int durationSeconds = 0;
    private View extraView;
    /**
     * The list holds weak references, so tracked views can still be collected; a cleared reference
     * yields null and is skipped when the other videos are paused.
     */
    public static ArrayList allInstances = new ArrayList();
    private boolean isSpecial;
    private String lastVideoUrl = "";
    private boolean used;
    /**
     * pausePlayback sets this flag, and every play, reset and recycle clears it; while it is set,
     * a prepared video is not started and playVideo may resume instead of reloading.
     */
    private boolean isStopped = false;
    private VideoLoadListener loadListener = new VideoLoadCallback(this);
    MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
            // The loaded video starts as soon as it is ready, unless it was paused meanwhile.
            if (!isStopped) {
                videoView.start();
            }
        }
    };
    MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // A finished video goes back to its cover, ready to be played again.
            videoView.setVisibility(View.GONE);
            showCover();
        }
    };

    public FeedVideoView(Context context) {
        this(context, null);
    }

    public FeedVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        // Each constructed view adds itself here, so the pause-others loop in onCoverClick can
        // reach it.
        allInstances.add(new WeakReference(this));
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.video_card, this);
        this.videoView = ((VideoView) findViewById(R.id.img_video));
        ((View) this.videoView.getParent()).setOnClickListener(new VideoContainerClickListener(this));

        this.durationText = ((TextView) findViewById(R.id.tv_duration));
        this.loadingIcon = ((ImageView) findViewById(R.id.iv_loadingImage));

        this.coverImage = ((FeedImageView) findViewById(R.id.iv_CoverImage));

        this.coverView = findViewById(R.id.img_cover);
        // The cover image and the cover overlay each get a click listener built with this view.
        this.coverImage.setOnClickListener(new CoverImageClickListener(this));
        this.coverView.setOnClickListener(new CoverImageClickListener(this));

        this.extraView = findViewById(R.id.rl);
    }

    private void onCoverClick() {
        // Playback starts only when nothing is playing and no load is in progress. A click while
        // playing or loading is reported to the click listener as a photo click at this feed
        // position, and the video is paused instead.
        if ((!videoView.isPlaying()) && (loadingIcon.getVisibility() != View.VISIBLE)) {
            this.coverView.setVisibility(View.GONE);
            playVideo(null);

            // only one video plays at a time: pause every other live instance
            if (allInstances.size() > 0)
                for (int i = 0; i < allInstances.size(); ++i) {
                    FeedVideoView view = ((FeedVideoView) ((WeakReference) allInstances
                            .get(i)).get());
                    // Cleared references and this view itself are skipped.
                    if ((view == null) || (view.equals(this)))
                        continue;
                    view.pausePlayback();
                }
        } else {
            clickListener.onElementClick(FeedElement.PHOTO, new ClickedPicture(this.feedPosition, 0, null, false), this);

            pausePlayback();
        }
    }

    public void setFeedPosition(int feedPosition_) {
        this.feedPosition = feedPosition_;
    }

    public final int getFeedPosition() {
        return this.feedPosition;
    }

    public final void setUsed(boolean used_) {
        this.used = used_;
    }

    public final boolean isUsed() {
        return this.used;
    }

    public void setOnFeedElementClickListener(OnFeedElementClickListener listener) {
        this.clickListener = listener;
    }

    public void reset() {
        this.isStopped = false;
        this.durationSeconds = 0;
        this.videoWidth = 0;
        this.videoHeight = 0;
        this.videoView.setVisibility(View.GONE);
        this.coverImage.setVisibility(View.GONE);
        this.loadingIcon.setVisibility(View.GONE);
        this.coverView.setVisibility(View.GONE);
    }

    public void setFeedData(BusinessFeedData feedData_, int position) {
        this.feedData = feedData_;
        // Only position 1 marks the feed as special.
        this.isSpecial = (position == 1);
        // The feed is expected to carry video info, since it is read without a null check.
        this.videoInfo = this.feedData.getVideoInfo();
        // The duration in milliseconds is rounded up to whole seconds, so 12,300 ms shows as 13.
        this.durationSeconds = ((int) Math.ceil(1.0D * this.videoInfo.duration / 1000.0D));
        this.videoWidth = this.videoInfo.coverUrl != null ? this.videoInfo.coverUrl.width : 0;
        this.videoHeight = this.videoInfo.coverUrl != null ? this.videoInfo.coverUrl.height : 0;

        // A cover wider than the screen height minus SIDE_MARGIN is scaled down and keeps its
        // aspect ratio: with a 1920 px screen height and a SIDE_MARGIN of 150, a 1920 × 1080 cover
        // becomes 1720 wide and 1080 / 1920 × 1720 = 967 high.
        if (this.videoWidth > BaseConfig.getScreenHeight() - SIDE_MARGIN) {
            this.videoHeight = (int) (1.0D * this.videoHeight / this.videoWidth * (BaseConfig.getScreenHeight() - SIDE_MARGIN - 50));
            this.videoWidth = (BaseConfig.getScreenHeight() - SIDE_MARGIN - 50);
        }
    }

    public void showCover() {
        // The view is marked used even when the video is playing and the cover is left alone.
        this.used = true;
        if (!this.videoView.isPlaying()) {
            this.coverImage.setVisibility(View.VISIBLE);
            this.coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            this.coverImage.setAdjustViewBounds(false);
            // Without a cover URL, only the image's visibility and scaling are set, and the
            // overlay, duration and loading icon keep their current state.
            if (this.videoInfo.coverUrl != null) {
                this.coverImage.setDefaultImage(2130841585);
                this.coverImage.setLayoutParams(new FrameLayout.LayoutParams(this.videoWidth, this.videoHeight));
                this.coverImage.setAsyncImageProcessor(new SpecifiedSizeProcessor(this.videoWidth, this.videoHeight));
                this.coverImage.setAsyncClipSize(this.videoWidth, this.videoHeight);
                this.coverImage.setAsyncImage(this.videoInfo.coverUrl.url);
                this.coverView.setVisibility(View.VISIBLE);
                // The duration is shown in seconds followed by two apostrophes, for example 13''.
                this.durationText.setText(this.durationSeconds + "''");
                this.loadingIcon.setVisibility(GONE);
            }
        }
    }

    private void playVideo(String localUrl) {
        // Resuming applies only after a pause of the same URL that was last given a path. In that
        // case start() is called on the existing VideoView without setting a new path.
        if ((this.isStopped) && (this.videoInfo != null) && (this.videoInfo.videoUrl != null) && (lastVideoUrl.equals(this.videoInfo.videoUrl))) {
            // resume the video that was already loaded
            this.isStopped = false;
            this.loadingIcon.clearAnimation();
            this.loadingIcon.setVisibility(View.GONE);
            this.coverView.setVisibility(View.GONE);
            this.videoView.setVisibility(View.VISIBLE);
            this.videoView.start();
        } else {
            this.isStopped = false;
            if ((this.videoInfo == null) || (this.videoInfo.videoUrl == null))
                return;

            // A local path passed in by the caller skips the loader; otherwise the loader is asked
            // for a path and given the load listener.
            if (TextUtils.isEmpty(localUrl))
                localUrl = VideoLoader.getInstance().loadVideo(this.videoInfo.videoUrl, this.loadListener);

            // A non-empty path means the file is available, so the VideoView is sized to the cover
            // dimensions, given the path, and left to the prepared listener to start.
            if (!TextUtils.isEmpty(localUrl)) {
                this.loadingIcon.clearAnimation();
                this.loadingIcon.setVisibility(View.GONE);
                this.coverView.setVisibility(View.GONE);
                this.videoView.setLayoutParams(new FrameLayout.LayoutParams(videoWidth, videoHeight));
                this.videoView.setVisibility(View.VISIBLE);
                this.videoView.setVideoPath(localUrl);

                // The URL is recorded only once a path has been set, and the resume branch
                // compares against this value.
                this.lastVideoUrl = this.videoInfo.videoUrl;

                this.videoView.setOnPreparedListener(this.preparedListener);
                this.videoView.setOnCompletionListener(this.completionListener);
            } else {
                // not cached yet: blink the loading icon until the loader calls back
                this.coverView.setVisibility(View.GONE);
                this.loadingIcon.setVisibility(View.VISIBLE);
                // The icon fades from full to quarter opacity over one second, restarting (mode 1)
                // forever (count -1).
                Animation anim = new AlphaAnimation(1.0F, 0.25F);
                anim.setDuration(1000L);
                anim.setRepeatMode(1);
                anim.setRepeatCount(-1);
                this.loadingIcon.startAnimation(anim);
                this.videoView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void recycle() {
        // Unlike pausePlayback, recycling stops the player and clears isStopped, so the next play
        // loads the video again instead of resuming it.
        this.isStopped = false;

        videoView.stopPlayback();
        this.videoView.setVisibility(View.GONE);
        this.coverImage.setVisibility(View.VISIBLE);
        this.coverView.setVisibility(View.VISIBLE);
        // The duration text still uses the value from the last setFeedData call.
        this.durationText.setText(this.durationSeconds + "''");
        this.loadingIcon.setVisibility(View.GONE);
        this.loadingIcon.clearAnimation();
    }

    public void pausePlayback() {
        // Here only the flag and the visibility of the views change; a runnable built with this
        // view is posted to run 200 ms later.
        this.isStopped = true;
        this.coverImage.setVisibility(View.VISIBLE);
        this.coverView.setVisibility(View.VISIBLE);
        this.durationText.setText(this.durationSeconds + "''");
        this.loadingIcon.setVisibility(View.GONE);
        this.loadingIcon.clearAnimation();
        postDelayed(new PlaybackStartRunnable(this), 200L);
    }

    public boolean updatePlayOnVisible() {
        boolean inVisible = true;
        int[] position = new int[2];
        this.coverImage.getLocationOnScreen(position);
        // The cover counts as off screen when its top is within SIDE_MARGIN of the screen top, or
        // when less than its own height is left below it. For example, with a 1920 px screen and a
        // 600 px cover, a top at y = 1400 leaves 520 px, so the cover is off screen.
        if ((position[1] - SIDE_MARGIN <= 0) || (BaseConfig.getScreenHeight() - position[1] <= this.coverImage.getHeight())) {
            inVisible = false;
            if (this.videoView.isPlaying())
                pausePlayback();

        } else if (!this.videoView.isPlaying()) {
            // Coming back into view resumes a paused video of the same URL through playVideo's
            // resume branch, or else begins a new load.
            playVideo(null);
        }
        return inVisible;
    }

    /**
     * These static helpers let the listener and callback classes built with this view read its
     * private views and state and call its private click and play methods.
     */
    public static View getCoverView(FeedVideoView _FeedVideoView) {
        return _FeedVideoView.coverView;
    }

    public static ImageView getLoadingIcon(FeedVideoView _FeedVideoView) {
        return _FeedVideoView.loadingIcon;
    }

    public static VideoInfo getVideoInfo(FeedVideoView _FeedVideoView) {
        return _FeedVideoView.videoInfo;
    }

    public static FeedImageView getCoverImage(FeedVideoView _FeedVideoView) {
        return _FeedVideoView.coverImage;
    }

    public static void triggerCoverClick(FeedVideoView _FeedVideoView) {
        _FeedVideoView.onCoverClick();
    }

    public static void playVideoFor(FeedVideoView _FeedVideoView, String localUrl) {
        _FeedVideoView.playVideo(localUrl);
    }

    public static boolean isStoppedFor(FeedVideoView _FeedVideoView) {
        return _FeedVideoView.isStopped;
    }

}
