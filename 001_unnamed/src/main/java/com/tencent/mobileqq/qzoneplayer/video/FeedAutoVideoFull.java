/*
 * Drives a feed video view whose playback runs through the shared BaseVideoManager singleton,
 * together with an operation panel, a controller view and an advert overlay that holds a sliding
 * tip line. The inner PlayerControl answers the controller's queries and commands. It reads and
 * writes the outer view's integer state, pause, buffer and switching fields, and forwards calls to
 * the manager and to the optional controllerListener. setVideoPlayInfo needs a ViewGroup parent:
 * on its first call it adds the panel and the overlay to that parent and wires the controller to
 * them. A TipHandler's delayed messages expand and collapse the tip line, guarded by tipExpanded
 * and animationLocked.
 */
package com.tencent.mobileqq.qzoneplayer.video;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.proxy.VideoManager;
import com.tencent.mobileqq.qzoneplayer.ui.common.RotationSeekBar;
import com.tencent.mobileqq.qzoneplayer.ui.common.VideoControllerView;
import com.tencent.mobileqq.qzoneplayer.util.PlayerUtils;

import java.lang.ref.WeakReference;
import java.util.Formatter;
import java.util.Locale;

import mqq.app.MobileQQ;

import unnamed.FullVideoCloseClickListener;
import unnamed.HideFullAnimationListener;
import unnamed.ShowFullAnimationListener;
import unnamed.HideFullViewAnimationListener;
import unnamed.HideViewRunnable;
import unnamed.ReleaseFullRunnable;
import unnamed.SlideRightLayoutAnimationListener;
import unnamed.ResetLayoutAnimationListener;
import unnamed.FadeInTipAnimationListener;
import unnamed.TipClickListener;
import unnamed.FullVideoClickListener;
import unnamed.PlayButtonClickListener;
import unnamed.FullscreenClickListener;
import unnamed.OperationTouchListener;
import unnamed.SwitchTextClickListener;
import unnamed.SeekbarRotationChangeListener;
import unnamed.OnDetachedRunnable;

/**
 * Sizes itself to the video's aspect ratio unless its layout params wrap content. Its pause and
 * recycle hooks skip the base behavior while a surface handoff names this view.
 */
public class FeedAutoVideoFull extends BaseVideo {
	public static final String TAG = "FeedAutoVideoFull";
	private static String marker = "@quietmaple";

	/**
	 * Adapter the controller view calls. It shares the outer view's state field, so a value set
	 * here (for example 2 in seekTo) is seen by updatePlayButton, isSeeking and refreshPlayer.
	 */
	public class PlayerControl implements VideoControllerView.MediaPlayerControl {
		/**
		 * Set by pause and cleared by start, stop, the outer MSG_HIDE_CONTROLLER handler and
		 * setVideoPlayInfo. isPlaying needs state 3 and this flag clear.
		 */
		private boolean paused;
		/**
		 * Last position the manager reported, returned when it reports none. setVideoPlayInfo
		 * resets it to 0 for each new video.
		 */
		private int currentPositionCache;

		private PlayerControl() {
			if (NotDoVerifyClasses.sForceLoadMobileQQ) {
				MobileQQ.class.getName();
			}
			// The formatter writes into formatBuilder, so formatTime must clear the builder before
			// each use. The locale is fixed when the control is built.
			formatBuilder = new StringBuilder();
			formatter = new Formatter(formatBuilder, Locale.getDefault());
		}

		/**
		 * 返回是否被缓冲中
		 */
		public boolean isBuffering() {
			return state == 4 || state == 1;
		}

		/**
		 * 返回是否能进入正常播放状态
		 */
		public boolean isInPlaybackState() {
			return state == 3 || state == 5
					|| state == 2;
		}

		@Override
		public void start() {
			// Clearing paused and setting state 3 first makes isPlaying true at once, so an
			// updatePlayButton call right after picks the playing image.
			paused = false;
			state = 3;
			// The paused player goes on from its place (resumeVideo's handler takes only a video
			// still in state 5, which this control has just left).
			BaseVideoManager.getInstance().simpleStartVideo();
			coverView.requestLayout();
			// Starts the manager's progress updates only when they are not already running.
			if (!BaseVideoManager.getInstance().isProgressUpdating()) {
				BaseVideoManager.getInstance().startProgressUpdate();
			}
			if (controllerListener != null) {
				controllerListener.onPlay();
			}
		}

		@Override
		public void pause() {
			// State 5 keeps isInPlaybackState and canPause true, so the controller still treats a
			// paused video as playable.
			state = 5;
			paused = true;
			BaseVideoManager.getInstance().pauseVideo();
			if (controllerListener != null) {
				controllerListener.onPause();
			}
		}

		@Override
		public int getDuration() {
			Object duration = BaseVideoManager.getInstance().getDuration();
			// The manager hands back a boxed value or null; null maps to 0 so the controller
			// always gets a number.
			return (duration == null) ? 0 : (Integer) duration;
		}

		/**
		 * 取到当前位置，取不到时返回cache的位置
		 */
		@Override
		public int getCurrentPosition() {
			Object position = BaseVideoManager.getInstance().getCurrentPosition();
			if (position == null) {
				return currentPositionCache;
			} else {
				currentPositionCache = (Integer) position;
				return currentPositionCache;
			}
		}

		@Override
		public void seekTo(int pos) {
			// State 2 makes isSeeking true and makes updatePlayButton hide the play button until
			// another call changes the state. The controller is refreshed right after the manager
			// call.
			state = 2;
			BaseVideoManager.getInstance().seekTo(pos);
			getControllerView(FeedAutoVideoFull.this).refreshProgress();
			getControllerView(FeedAutoVideoFull.this).updatePlayPauseImage();
		}

		@Override
		public boolean isPlaying() {
			return (state == 3) && !paused;
		}

		@Override
		public int getBufferPercentage() {
			return bufferPercent;
		}

		@Override
		public boolean canSeekBackward() {
			// Seeking either way is allowed only while switching is set. The outer handleMessage
			// sets it on messages 17 and 20, and setVideoPlayInfo clears it for each new video.
			return switching;
		}

		@Override
		public boolean canSeekForward() {
			return switching;
		}

		@Override
		public boolean isFullScreen() {
			// When fullFunc is set, its answer wins and the local fullscreen flag is ignored.
			if (fullFunc != null) {
				return fullFunc.isFullScreen();
			} else {
				return fullscreen;
			}
		}

		@Override
		public boolean canToggleFullScreen() {
			if (fullFunc != null) {
				return fullFunc.isFullFuncEnabled();
			} else {
				return false;
			}
		}

		public void toggleFullscreen() {
			// The listener gets the new local flag. With fullFunc set, the button visibility below
			// follows fullFunc, not this flag.
			fullscreen = !fullscreen;
			if (controllerListener != null) {
				controllerListener.onFullScreenClick(FeedAutoVideoFull.this, fullscreen);
			}

			if (isFullScreen()) {
				fullscreenButton.setVisibility(VISIBLE);
			} else {
				fullscreenButton.setVisibility(GONE);
			}
			getControllerView(FeedAutoVideoFull.this).showDefault();
			((AutoVideoCoverFull) coverView).refreshLayout();
			getControllerView(FeedAutoVideoFull.this).updateFullScreenImage();
		}

		public void toggleMute() {
			// Only flips the flag, tells the listener and redraws the controls; no manager call is
			// made here.
			muted = !muted;
			if (controllerListener != null) {
				controllerListener.onMuteChanged(FeedAutoVideoFull.this, muted);
			}
			getControllerView(FeedAutoVideoFull.this).refreshControlState();
		}

		@Override
		public boolean isSeeking() {
			return state == 2;
		}

		public boolean isPlayerReady() {
			return true;
		}

		public boolean isLiveVideo() {
			return false;
		}

		/**
		 * Any touch on the controls reports to the listener, then fades the operation panel out.
		 */
		public void onControlsTouched() {
			if (controllerListener != null) {
				controllerListener.onControllerTouched(FeedAutoVideoFull.this);
			}
			hideOperationAnimated();
		}

		public void updatePlayButton() {
			// playButton is null until initViews runs.
			if (playButton == null) return;
			// Hidden in states 2, 0 and 1. Otherwise visible, with its image following isPlaying.
			if (state == 2 || state == 0
					|| state == 1) {
				playButton.setVisibility(GONE);
			} else {
				playButton.setVisibility(VISIBLE);
			}
			if (isPlaying()) {
				playButton.setImageResource(FeedVideoEnv.playerResources.getDrawableId(1093));
			} else {
				playButton.setImageResource(FeedVideoEnv.playerResources.getDrawableId(1094));
			}
		}

		/**
		 * The screen is in landscape; the tip line then sits at the bottom right.
		 */
		public boolean isLandscape() {
			return getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
		}

		@Override
		public void stop() {
			// State 1 also makes isCompleted and isBuffering true.
			state = 1;
			paused = false;
			BaseVideoManager.getInstance().stopVideo(FeedAutoVideoFull.this);
		}

		/**
		 * The controller's hide time has come (its hide leaves its bar in the operation panel): the
		 * panel fades out; the video keeps its state and place.
		 */
		@Override
		public void reset() {
			hideOperationAnimated();
		}

		@Override
		public void release() {
			BaseVideoManager.getInstance().removeVideoView(FeedAutoVideoFull.this);
		}

		/**
		 * Starts the video again when it is not playing or loading.
		 */
		@Override
		public void refreshPlayer() {
			// A stopped video (state 1) counts as buffering, so it is not restarted here. Only
			// states outside 1 to 5 pass this check.
			if (!isInPlaybackState() && !isBuffering()) {
				BaseVideoManager.getInstance().startVideo(FeedAutoVideoFull.this);
			}
		}

		@Override
		public boolean canPause() {
			return isInPlaybackState();
		}

		@Override
		public boolean canPlay() {
			return playInfo != null;
		}

		@Override
		public String getTitle() {
			return playInfo != null ? playInfo.getTitle() : null;
		}

		@Override
		public boolean isCompleted() {
			return state == 1;
		}

		@Override
		public boolean isPrepared() {
			return prepared;
		}

		private StringBuilder formatBuilder;
		private Formatter formatter;

		@Override
		public String formatTime(int duration) {
			// Rounds to whole seconds first. For example, 3725400 ms rounds to 3725 s, giving
			// hours 1, minutes 2, seconds 5 and "1:02:05". 65499 ms rounds to 65 s, giving
			// "01:05", and 59500 ms rounds to 60 s, giving "01:00".
			int totalSeconds = (int) Math.round(duration * 1.0 / 1000); // 四舍五入取整
			int seconds = totalSeconds % 60;
			int minutes = (totalSeconds / 60) % 60;
			int hours = totalSeconds / 3600;

			// The Formatter appends to this shared builder; without clearing it, each result would
			// hold all earlier ones.
			formatBuilder.setLength(0);
			return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
					: formatter.format("%02d:%02d", minutes, seconds).toString();
		}

		public String getVideoUrl() {
			// Reads the manager's current video, not this view's playInfo.
			VideoPlayInfo info = BaseVideoManager.getInstance().getCurrentVideoInfo();
			return info != null ? info.getDefaultUrl() : null;
		}

	}

	/**
	 * Both codes mean different things in the two handlers. TipHandler expands the tip on 1 and
	 * collapses it on 2. The outer handleMessage refreshes the play image and clears the control's
	 * paused flag on 1, and fades the switch text on 2.
	 */
	private static final int MSG_HIDE_CONTROLLER = 1;
	private static final int MSG_HIDE_SWITCH = 2;
	private OperationContainer operationContainer;
	private LinearLayout tipLayout; // 右上角小标语
	private TextView tipTextView; // 提示语
	private ImageButton expandButton; // 展开小图标
	public VideoControllerView.OnControllerEventListener controllerListener; // 一些播放器事件的回调
	/**
	 * Built at field initialization, before any constructor body runs, so it exists whenever
	 * initViews or setVideoPlayInfo use it.
	 */
	private PlayerControl mediaControl = new PlayerControl();
	private AdvFloatContainer advContainer; // 广告容器
	private FeedAutoVideoFullFunc fullFunc;
	private FrameLayout tipFrame;
	private FeedAutoVideoControllerView controllerView;
	private ImageView playButton;
	private ImageView fullscreenButton;
	private TextView switchText;
	/**
	 * Length in milliseconds of every alpha fade of the panel, switch text and tip.
	 */
	private int animDuration = 300;
	private String tipMessage;
	private FrameLayout tipButtonFrame;
	private TranslateAnimation expandAnimation; // 小标语滑出的动画
	private TranslateAnimation collapseAnimation; // 小标语滑回的动画
	private OnClickListener tipButtonClickListener = new FullVideoCloseClickListener(this);
	private OnClickListener tipClickListener = new TipClickListener(this);
	/**
	 * Null until setTip receives non-empty text, so scheduleHideController and resetHideTimer do
	 * nothing before then.
	 */
	private TipHandler tipHandler;
	/**
	 * Used by PlayerControl only while fullFunc is null.
	 */
	private boolean fullscreen;
	private boolean muted;
	/**
	 * Set first in onPause, even when onPause returns early, and read and cleared by onHidden.
	 */
	private boolean paused;
	private int bufferPercent;
	private boolean switching;
	/**
	 * Set once the stream is switched, so showOperationAnimated keeps switchText gone.
	 */
	private boolean switchHidden;
	private boolean tipExpanded;
	/**
	 * Set only through setAnimationLocked; while true, expandTip and collapseTip do nothing.
	 */
	private boolean animationLocked;
	/**
	 * Makes sure the panel and overlay are added to the parent at most once across
	 * setVideoPlayInfo calls.
	 */
	private boolean controlsAdded;
	private boolean willSwitchToWindow;
	private boolean activityWillDestroy;
	/**
	 * When true, onMeasure uses containerWidth and containerHeight instead of the measure specs.
	 */
	private boolean useDimensionOverride;
	private int containerWidth;
	private int containerHeight;
	/**
	 * Gates layoutTipTop, layoutTipBottom, resetHideTimer and scheduleHideController.
	 */
	private boolean tipEnabled = false;

	static class TipHandler extends Handler {
		/**
		 * Holds the view weakly, so a queued delayed message does not keep a dropped view
		 * reachable.
		 */
		private final WeakReference<FeedAutoVideoFull> owner;

		TipHandler(FeedAutoVideoFull feedAutoVideoFull) {
			if (NotDoVerifyClasses.sForceLoadMobileQQ) {
				MobileQQ.class.getName();
			}
			owner = new WeakReference<>(feedAutoVideoFull);
		}

		@Override
		public void handleMessage(Message message) {
			FeedAutoVideoFull autoVideoFull = owner.get();
			// Messages are dropped when the view is gone, has no tip layout, or its tip is not
			// visible.
			if (autoVideoFull == null || getTipLayout(autoVideoFull) == null) {
				return;
			}
			if (getTipLayout(autoVideoFull).getVisibility() != VISIBLE) {
				return;
			}
			switch (message.what) {
				case MSG_HIDE_CONTROLLER:
					expandTipFor(autoVideoFull);
					break;
				case MSG_HIDE_SWITCH:
					autoVideoFull.collapseTip();
					break;
			}
		}
	}

	/**
	 * The play button of the operation panel: pauses a playing video, else plays it.
	 */
	static class PlayToggleClickListener implements OnClickListener {
		private final FeedAutoVideoFull video;

		PlayToggleClickListener(FeedAutoVideoFull video) {
			this.video = video;
		}

		@Override
		public void onClick(View view) {
			PlayerControl control = getMediaControl(video);
			if (control.isPlaying()) {
				control.pause();
			} else {
				control.start();
			}
			// Runs after the toggle so the image matches the new isPlaying.
			control.updatePlayButton();
		}
	}

	public FeedAutoVideoFull(Context context) {
		super(context);
		// 引用 MobileQQ，避免类被预校验
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
		// Runs after the base constructor, so these values win over any it left.
		initDefaults();
		initClickListener();
	}

	public FeedAutoVideoFull(Context context, AttributeSet attributeset) {
		super(context, attributeset);
		initDefaults();
		initClickListener();
	}

	public FeedAutoVideoFull(Context context, AttributeSet attributeset, int i) {
		super(context, attributeset, i);
		initDefaults();
		initClickListener();
	}

	public void setNeedShowTip(boolean needShowTip) {
		tipEnabled = needShowTip;
	}

	public OperationContainer getOperationPanel() {
		return operationContainer;
	}

	public AdvFloatContainer getAdvContainer() {
		return this.advContainer;
	}

	public RotationSeekBar getRotationSeekBar() {
		RotationSeekBar rotationSeekBar = null;
		// Returns null when there is no controller, no bar, or the bar is another ProgressBar
		// type.
		if (controllerView != null && controllerView.getProgressBar() != null) {
			ProgressBar progressBar = controllerView.getProgressBar();
			if (progressBar instanceof RotationSeekBar) rotationSeekBar = (RotationSeekBar) progressBar;
		}
		return rotationSeekBar;
	}

	private void initDefaults() {
		prepared = false;
		hasFrame = false;
		loading = false;
		playInfo = null;
		listener = null;
	}

	private void initClickListener() {
		clickListener = new FullVideoClickListener(this);
		setOnClickListener(clickListener);
	}

	@Override
	protected void initViews() {
		super.initViews();
		controllerView = new FeedAutoVideoControllerView(getContext(), FeedVideoEnv.playerResources);
		controllerView.setVisibility(VISIBLE);
		// Inflated with no parent; setVideoPlayInfo later adds the panel and the overlay to this
		// view's parent.
		operationContainer = (OperationContainer) LayoutInflater.from(getContext()).inflate(FeedVideoEnv.playerResources.getLayoutId(5),
				null);
		advContainer = (AdvFloatContainer) LayoutInflater.from(getContext()).inflate(FeedVideoEnv.playerResources.getLayoutId(4), null);
		tipLayout = (LinearLayout) advContainer.findViewById(FeedVideoEnv.playerResources.getViewId(559));
		tipFrame = (FrameLayout) advContainer.findViewById(FeedVideoEnv.playerResources.getViewId(560));
		expandButton = (ImageButton) advContainer.findViewById(FeedVideoEnv.playerResources.getViewId(561));
		tipButtonFrame = (FrameLayout) advContainer.findViewById(FeedVideoEnv.playerResources.getViewId(562));
		tipTextView = (TextView) advContainer.findViewById(FeedVideoEnv.playerResources.getViewId(563));

		playButton = (ImageView) operationContainer.findViewById(FeedVideoEnv.playerResources.getViewId(550));
		playButton.setOnClickListener(new PlayToggleClickListener(this));

		fullscreenButton = (ImageView) operationContainer.findViewById(FeedVideoEnv.playerResources.getViewId(567));
		fullscreenButton.setOnClickListener(new FullscreenClickListener(this));
		operationContainer.setOnTouchListener(new OperationTouchListener(this));
	}

	@Override
	protected void createCover(Context context) {
		coverView = new AutoVideoCoverFull(context, this);
		// Starts as wrap content; the non-wrap branch of onMeasure switches the cover to match
		// parent.
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		addView(coverView, params);
	}

	public void setContainerDimensionOverride(int width, int i, boolean flag) {
		containerWidth = width;
		containerHeight = i;
		useDimensionOverride = flag;
	}

	@Override
	protected void onMeasure(int i, int j) {
		// With both params at -2 (wrap content), the base measure is kept and the controller just
		// learns the size. Otherwise the box is shrunk to the cover's ratio. For example, a cover
		// of 1280x720 in 1080x1080 gives 1280*1080 > 1080*720, so the height becomes 1080*720/1280
		// = 607. A 720x1280 cover instead gives a width of 607. Division floors, and a zero cover
		// size skips the scaling.
		int n = coverView.coverWidth;
		int m = coverView.coverHeight;
		ViewGroup.LayoutParams params = getLayoutParams();
		if (params.width == -2 && params.height == -2) {
			super.onMeasure(i, j);
			controllerView.setVideoDimension(getMeasuredWidth(), getMeasuredHeight());
		} else {
			int k;
			if (useDimensionOverride) {
				k = containerWidth;
				j = containerHeight;
			} else {
				// getDefaultSize returns the spec size for AT_MOST and EXACTLY, and 0 for
				// UNSPECIFIED.
				k = getDefaultSize(0, i);
				j = getDefaultSize(0, j);
			}
			// 按视频宽高比缩小容器
			if (n > 0 && m > 0) {
				if (n * j > k * m) {
					j = k * m / n;
				} else if (n * j < k * m) {
					k = j * n / m;
				}
			}
			if (titleBar != null && titleBar.getVisibility() != View.GONE) {
				ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) titleBar.getLayoutParams();
				int widthMeasureSpec = MeasureSpec.makeMeasureSpec(k, MeasureSpec.EXACTLY);
				// The title bar gets the full width and the height less twice its top margin.
				int heightMeasureSpec = MeasureSpec.makeMeasureSpec(j - mlp.topMargin * 2, MeasureSpec.EXACTLY);
				titleBar.measure(widthMeasureSpec, heightMeasureSpec);
			}
			int widthMeasureSpec = MeasureSpec.makeMeasureSpec(k, MeasureSpec.EXACTLY);
			int heightMeasureSpec = MeasureSpec.makeMeasureSpec(j, MeasureSpec.EXACTLY);

			params = coverView.getLayoutParams();
			// Match parent so the cover fills the exact k by j box measured below.
			params.height = -1;
			params.width = -1;
			coverView.setLayoutParams(params);
			coverView.measure(widthMeasureSpec, heightMeasureSpec);
			setMeasuredDimension(k, j);

		}
	}

	@Override
	protected void onPlayInfoChanged(VideoPlayInfo adplayvideoinfo) {
	}

	@Override
	public void setVideoPlayInfo(VideoPlayInfo info) {
		super.setVideoPlayInfo(info);
		// getParent must be a ViewGroup here; the controls are attached to it, not to this view.
		ViewGroup viewgroup = (ViewGroup) getParent();
		viewgroup.setContentDescription("videoContainer");
		if (!controlsAdded) {
			viewgroup.addView(operationContainer);
			viewgroup.addView(advContainer);
			// The tip stays hidden until setTip is given text.
			getTipLayout(this).setVisibility(GONE);
			controllerView.setContentDescription("videoController");
			controllerView.setAnchorView(operationContainer);
			controllerView.setVideoView(this);
			controllerView.setMediaPlayer(mediaControl);
			controllerView.setEnabled(true);
			controlsAdded = true;
		}
		if (info.showTip) {
			// showTip with empty text becomes setTip(null), which disables and hides the tip.
			setTip(TextUtils.isEmpty(info.tipText) ? null : info.tipText);
		} else {
			setNeedShowTip(false);
			getTipLayout(this).setVisibility(GONE);
		}
		// Each new video starts with the controller and panel hidden.
		if (operationContainer != null) {
			controllerView.hide();
			operationContainer.setVisibility(GONE);
		}
		// 本地文件视为已全部缓冲
		if (info.isLocal()) {
			bufferPercent = 100;
		}
		// Cleared for every video and looked up again only when the info has stream 3.
		switchText = null;
		switchHidden = false;
		if (info.getSegmentVideoInfo() != null && info.getSegmentVideoInfo().getStreamInfo(3) != null) {
			if (switchText == null) {
				switchText = (TextView) operationContainer.findViewById(FeedVideoEnv.playerResources.getViewId(566));
				switchText.setOnClickListener(new SwitchTextClickListener(this));
				// If stream 3 is already cached, the switch happens at once.
				if (VideoManager.getInstance().isStreamCached(info.getSegmentVideoInfo().getStreamInfo(3))) {
					switchToFloat();
				}
			}
		}
		// Per-video control state starts fresh: not paused, position 0.
		if (mediaControl != null) {
			mediaControl.paused = false;
			mediaControl.currentPositionCache = 0;
		}
		switching = false;
		if (controllerView != null) {
			controllerView.setSeekbarRotationChangeListener(new SeekbarRotationChangeListener(this));

		}
	}

	private void switchToFloat() {
		// Fades the switch text, marks it hidden so showOperationAnimated keeps it gone, asks the
		// manager for stream 3, then tells the listener.
		fadeOutSwitchText();
		switchHidden = true;
		BaseVideoManager.getInstance().switchStream(FeedAutoVideoFull.this, 3);
		if (controllerListener != null) {
			controllerListener.onSwitchToFloat();
		}
	}

	@Override
	protected void onSizeChanged(int i, int j) {
		super.onSizeChanged(i, j);
	}

	@Override
	protected void handleMessage(Message message) {
		// The base handler runs first, then the codes this view adds.
		super.handleMessage(message);
		switch (message.what) {
			default:
				break;
			case MSG_HIDE_CONTROLLER:
				if (controllerView.isShowing()) {
					controllerView.updatePlayPauseImage();
				}
				mediaControl.paused = false;
				break;
			case MSG_HIDE_SWITCH:
				fadeOutSwitchText();
				break;
			case 17:
			case 20:
				// Messages 17 and 20 make sure progress updates run and set switching, which lets
				// PlayerControl allow seeking.
				if (!BaseVideoManager.getInstance().isProgressUpdating()) {
					BaseVideoManager.getInstance().startProgressUpdate();
				}
				switching = true;
				break;
        }
    }

	@Override
	protected void setBufferPercent(int bufferPercent) {
		this.bufferPercent = bufferPercent;
	}

	public void adjustControllerMargin() {
		// Only for wrap-content height, and only after measuring. It pushes the controller down by
		// the measured video height; the controller's params must be RelativeLayout ones.
		if (getLayoutParams().height == -2) {
			int i = getMeasuredHeight();
			RelativeLayout.LayoutParams Params = (RelativeLayout.LayoutParams) controllerView.getLayoutParams();
			Params.topMargin = i;
			controllerView.setLayoutParams(Params);
		}
	}

	@Override
	public void onShown() {
		super.onShown();
		shown = true;
	}

	@Override
	public void onHidden() {
		super.onHidden();
		// Pauses through the control only when the base reports playing, onPause set paused, and
		// the control itself is paused. On every path paused ends false.
		if (playing) {
			if (paused) {
				if (mediaControl != null && mediaControl.paused) {
					mediaControl.pause();
				}
				paused = false;
			}
		} else {
			paused = false;
		}
	}

	@Override
	public void onDetached() {
		super.onDetached();
		// The follow-up work is posted to the UI thread after the base detach.
		PlayerUtils.runOnUiThread(new OnDetachedRunnable(this));
	}

	/**
	 * Empty override: the base onStop behavior is not run for this view.
	 */
	@Override
	public void onStop() {
	}

	public void setOnControllerEventListener(VideoControllerView.OnControllerEventListener eventListener) {
		controllerListener = eventListener;
	}

	public void hideOperationAnimated() {
		// Fades only a visible panel, over animDuration; its listener handles the end of the fade.
		if (operationContainer.getVisibility() == View.VISIBLE) {
			Animation animation = new AlphaAnimation(1.0F, 0.0F);
			animation.setDuration(animDuration);
			animation.setAnimationListener(new HideFullAnimationListener(this));
			operationContainer.startAnimation(animation);
		}
	}

	public void showOperationAnimated() {
		// Refreshes the controller and the switch-text and fullscreen visibility, then fades in
		// whatever the panel's current visibility.
		controllerView.showDefault();
		if (switchText != null) {
			if (switchHidden) {
				switchText.setVisibility(View.GONE);
			} else {
				switchText.setVisibility(View.VISIBLE);
			}
		}
		if (mediaControl.isFullScreen()) {
			fullscreenButton.setVisibility(View.VISIBLE);
		} else {
			fullscreenButton.setVisibility(View.GONE);
		}
		Animation animation = new AlphaAnimation(0.0F, 1.0F);
		animation.setDuration(animDuration);
		animation.setAnimationListener(new ShowFullAnimationListener(this));
		operationContainer.startAnimation(animation);
	}

	private void fadeOutSwitchText() {
		if (switchText != null) {
			Animation animation = new AlphaAnimation(1.0F, 0.0F);
			animation.setDuration(animDuration);
			animation.setAnimationListener(new HideFullViewAnimationListener(this));
			switchText.startAnimation(animation);
		}
	}

	public void setFeedAutoVideoFullFunc(FeedAutoVideoFullFunc feedFullFunc) {
		fullFunc = feedFullFunc;
	}

	public void showTipOnUi() {
		// Both tip methods post their work to the UI thread, so callers need not be on it.
		PlayerUtils.runOnUiThread(new HideViewRunnable(this));
	}

	public void hideTipOnUi() {
		PlayerUtils.runOnUiThread(new ReleaseFullRunnable(this));
	}

	public boolean isSwitching() {
		return this.switching;
	}

	public void setActivityWillDestroy(boolean activityWillDestroyParam) {
		this.activityWillDestroy = activityWillDestroyParam;
	}

	public void setWillSwitchToWindow(boolean willSwitchToWindowParam) {
		this.willSwitchToWindow = willSwitchToWindowParam;
	}

	@Override
	public void onRecycled() {
		// Base recycling is skipped when this view is the handoff's source while
		// willSwitchToWindow is set, or the handoff's target at any time.
		if (willSwitchToWindow) {
			BaseVideoManagerUtils.ChangeSurfaceHolder holder = BaseVideoManagerUtils.getChangeSurfaceHolder();
			if (holder != null && holder.fromVideo == this) {
				PlayerUtils.log(Log.INFO, TAG, "mWillSwitchToWindow true, onPause does nothing");
				return;
			}
		}
		BaseVideoManagerUtils.ChangeSurfaceHolder holder = BaseVideoManagerUtils.getChangeSurfaceHolder();
		if (holder != null && holder.toVideo == this) {
			PlayerUtils.log(Log.INFO, TAG, "onRecycled does nothing");
		} else {
			super.onRecycled();
		}
	}

	@Override
	public void onPause() {
		// Set before the guards so onHidden sees it even when the base pause is skipped.
		paused = true;
		if (willSwitchToWindow) {
			BaseVideoManagerUtils.ChangeSurfaceHolder holder = BaseVideoManagerUtils.getChangeSurfaceHolder();
			if (holder != null && holder.fromVideo == this) {
				PlayerUtils.log(Log.INFO, TAG, "mWillSwitchToWindow true, onPause does nothing");
				return;
			}
		}
		// While the activity is going away, a view that is the handoff's target keeps its playback
		// state.
		if (activityWillDestroy) {
			BaseVideoManagerUtils.ChangeSurfaceHolder holder = BaseVideoManagerUtils.getChangeSurfaceHolder();
			if (holder != null && holder.toVideo == this) {
				PlayerUtils.log(Log.INFO, TAG, "mIsActivityWillDestroy true, onPause does nothing");
				return;
			}
		}
		super.onPause();
	}

	/**
	 * 右上角小标语
	 */
	public void setTip(String tipText) {
		tipMessage = tipText;
		// Null or empty text disables the tip and hides it; the other tip calls then do nothing.
		if (tipMessage == null || TextUtils.isEmpty(tipMessage)) {
			tipEnabled = false;
			if (tipLayout != null) {
				tipLayout.setVisibility(GONE);
			}
			return;
		}
		if (tipLayout != null) {
			tipLayout.setVisibility(VISIBLE);
			tipEnabled = true;
			// A new handler for each tip. Its first job is the expand that scheduleHideController
			// queues after DEFAULT_TIMEOUT.
			tipHandler = new TipHandler(this);
			resetTipLayout();
			scheduleHideController(FeedAutoVideoControllerView.DEFAULT_TIMEOUT);
			tipTextView.setText(tipMessage);
			if (tipButtonClickListener != null) {
				tipButtonFrame.setOnClickListener(tipButtonClickListener);
			}
			if (tipFrame != null) {
				tipFrame.setOnClickListener(tipClickListener);
			}
			// Type 1 is Animation.RELATIVE_TO_SELF, so the tip slides 70% of its own width right
			// and back. This matches the right margin of minus 0.7 width that layoutTipTop and
			// layoutTipBottom give an expanded tip.
			expandAnimation = new TranslateAnimation(1, 0.0F, 1, 0.70F, 1, 0.0F, 1, 0.0F);
			expandAnimation.setDuration(500L);
			expandAnimation.setAnimationListener(new SlideRightLayoutAnimationListener(this));
			collapseAnimation = new TranslateAnimation(1, 0.0F, 1, -0.70F, 1, 0.0F, 1, 0.0F);
			collapseAnimation.setDuration(500L);
			collapseAnimation.setAnimationListener(new ResetLayoutAnimationListener(this));
		}
	}

	private void expandTip() {
		if (tipExpanded || animationLocked || expandButton == null || tipLayout == null) {
			return;
		} else {
			// Turns the expand button half a turn about its centre; fillAfter keeps it turned
			// after the animation. tipExpanded flips when the animation starts, not when it ends.
			Animation animation = new RotateAnimation(0.0F, -180F, 1, 0.5F, 1, 0.5F);
			animation.setFillAfter(true);
			animation.setDuration(500L);
			expandButton.startAnimation(animation);
			tipLayout.startAnimation(expandAnimation);
			tipExpanded = true;
			return;
		}
	}

	private void collapseTip() {
		if (!tipExpanded || animationLocked || expandButton == null || tipLayout == null
				) {
			return;
		} else {
			// Mirror of expandTip: turns the button back to 0 and slides the tip back.
			Animation animation = new RotateAnimation(-180F, 0.0F, 1, 0.5F, 1, 0.5F);
			animation.setFillAfter(true);
			animation.setDuration(500L);
			expandButton.startAnimation(animation);
			tipLayout.startAnimation(collapseAnimation);
			tipExpanded = false;
			return;
		}
	}

	private void fadeInTip(boolean expand) {
		// Fades in only a hidden tip, and passes the expanded flag on to the listener.
		if (tipLayout.getVisibility() != View.VISIBLE) {
			Animation animation = new AlphaAnimation(0.0F, 1.0F);
			animation.setDuration(animDuration);
			animation.setAnimationListener(new FadeInTipAnimationListener(this, expand));
			tipLayout.startAnimation(animation);
		}
	}

	public void resetHideTimer(int i) {
		if (tipHandler != null && tipEnabled) {
			Message message;
			// Collapses the tip at once, then reschedules the expand after i ms. An i of 0 cancels
			// any pending expand.
			tipHandler.removeMessages(MSG_HIDE_SWITCH);
			tipHandler.sendEmptyMessage(MSG_HIDE_SWITCH);
			message = tipHandler.obtainMessage(MSG_HIDE_CONTROLLER);
			tipHandler.removeMessages(MSG_HIDE_CONTROLLER);
			if (i != 0) {
				tipHandler.sendMessageDelayed(message, i);
			}
		}
	}

	private void scheduleHideController(int i) {
		if (tipHandler != null && tipEnabled) {
			Message message;
			tipHandler.removeMessages(MSG_HIDE_CONTROLLER);
			// Like resetHideTimer but with no collapse; an i of 0 only cancels the pending expand.
			message = tipHandler.obtainMessage(MSG_HIDE_CONTROLLER);
			tipHandler.removeMessages(MSG_HIDE_CONTROLLER);
			if (i != 0) {
				tipHandler.sendMessageDelayed(message, i);
			}
		}
	}

	public void resetTipLayout() {
		// -2 is wrap content. Rules 10 and 11 are RelativeLayout's ALIGN_PARENT_TOP and
		// ALIGN_PARENT_RIGHT. The tip is 32 dp high, 10 dp from the top. Also marks it collapsed
		// and clears the button's turn.
		RelativeLayout.LayoutParams layoutNormalParams = new RelativeLayout.LayoutParams(-2, FeedVideoEnv.dpToPx(32.0F));
		layoutNormalParams.setMargins(0, FeedVideoEnv.dpToPx(10.0F), 0, 0);
		layoutNormalParams.addRule(10);
		layoutNormalParams.addRule(11);
		tipLayout.setLayoutParams(layoutNormalParams);
		tipExpanded = false;
		expandButton.clearAnimation();
	}

	public void layoutTipTop() {
		if (tipEnabled) {
			if (tipExpanded) {
				RelativeLayout.LayoutParams layoutNormalParams = new RelativeLayout.LayoutParams(-2, FeedVideoEnv.dpToPx(32.0F));
				// A negative right margin keeps an expanded tip pushed off to the right; a 200 px
				// wide tip gets -140 px.
				layoutNormalParams.setMargins(0, FeedVideoEnv.dpToPx(10.0F), 0 - (int) (tipLayout.getWidth() * 0.7), 0);
				layoutNormalParams.addRule(10);
				layoutNormalParams.addRule(11);
				tipLayout.setLayoutParams(layoutNormalParams);
			} else {
				RelativeLayout.LayoutParams layoutNormalParams = new RelativeLayout.LayoutParams(-2, FeedVideoEnv.dpToPx(32.0F));
				layoutNormalParams.setMargins(0, FeedVideoEnv.dpToPx(10.0F), 0, 0);
				layoutNormalParams.addRule(10);
				layoutNormalParams.addRule(11);
				tipLayout.setLayoutParams(layoutNormalParams);
			}
			if (tipLayout.getVisibility() != View.VISIBLE) {
				fadeInTip(tipExpanded);
			}
		}
	}

	public void layoutTipBottom() {
		if (tipEnabled) {
			if (tipExpanded) {
				RelativeLayout.LayoutParams layoutNormalParams = new RelativeLayout.LayoutParams(-2, FeedVideoEnv.dpToPx(32.0F));
				layoutNormalParams.setMargins(0, 0, 0 - (int) (tipLayout.getWidth() * 0.7),
						FeedVideoEnv.dpToPx(55.0F));
				// Rule 12 is ALIGN_PARENT_BOTTOM; the tip sits 55 dp above the bottom edge, with
				// the same expanded offset as layoutTipTop.
				layoutNormalParams.addRule(12);
				layoutNormalParams.addRule(11);
				tipLayout.setLayoutParams(layoutNormalParams);
			} else {
				RelativeLayout.LayoutParams layoutNormalParams = new RelativeLayout.LayoutParams(-2, FeedVideoEnv.dpToPx(32.0F));
				layoutNormalParams.setMargins(0, 0, 0, FeedVideoEnv.dpToPx(55.0F));
				layoutNormalParams.addRule(12);
				layoutNormalParams.addRule(11);
				tipLayout.setLayoutParams(layoutNormalParams);
			}
			if (tipLayout.getVisibility() != View.VISIBLE) {
				fadeInTip(tipExpanded);
			}
		}
	}

	/**
	 * These static accessors let the listener and runnable classes in the other package reach
	 * private members.
	 */
	public static ImageButton getExpandButton(FeedAutoVideoFull feedVideo) {
		return feedVideo.expandButton;
	}

	public static LinearLayout getTipLayout(FeedAutoVideoFull feedVideo) {
		return feedVideo.tipLayout;
	}

	public static TextView getSwitchText(FeedAutoVideoFull feedVideo) {
		return feedVideo.switchText;
	}

	/** The view the video frames are drawn on (the player's texture view). */
	public static android.view.TextureView getVideoView(FeedAutoVideoFull feedVideo) {
		return feedVideo.textureView;
	}

	public static FeedAutoVideoControllerView getControllerView(FeedAutoVideoFull feedVideo) {
		return feedVideo.controllerView;
	}

	public static PlayerControl getMediaControl(FeedAutoVideoFull feedVideo) {
		return feedVideo.mediaControl;
	}

	public static OperationContainer getOperationContainer(FeedAutoVideoFull feedVideo) {
		return feedVideo.operationContainer;
	}

	public static void expandTipFor(FeedAutoVideoFull feedVideo) {
		feedVideo.expandTip();
	}

	public static void collapseTipFor(FeedAutoVideoFull feedVideo) {
		feedVideo.collapseTip();
	}

	public static void hideControllerDelayed(FeedAutoVideoFull feedVideo,
	                                                            int delay) {
		feedVideo.scheduleHideController(delay);
	}

	public static boolean isTipExpanded(FeedAutoVideoFull feedVideo) {
		return feedVideo.tipExpanded;
	}

	public static void switchToFloatFor(FeedAutoVideoFull feedVideo) {
		feedVideo.switchToFloat();
	}

	/**
	 * Returns the value it was given.
	 */
	public static boolean setAnimationLocked(FeedAutoVideoFull feedVideo,
	                                                            boolean animationLocked) {
		feedVideo.animationLocked = animationLocked;
		return animationLocked;
	}
}
