/*
 * Plays one video full screen. onCreate reads the VideoInfo, the feed data and a start time from
 * the intent, and saved state can override them; it also decides whether the data-usage tip is
 * shown. Each onResume builds a new QZoneVideoView, attaches the listeners, adds it to the
 * container and seeks. It then either starts playback or, on mobile data without consent, pauses
 * and shows a confirmation dialog. onPause saves the position, releases the view and restores the
 * system volume. The listener objects are each constructed with this activity, and static get/set
 * methods expose its private fields through an activity reference. The volume is raised in steps
 * by delayed MSG_VOLUME_UP messages handled in handleMessage.
 */
package com.syteria.preview;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syteria.common.activities.base.BaseActivity;
import com.syteria.common.parcelable.ParcelableWrapper;
import com.syteria.commoncode.module.windowplay.ui.QzoneVideoWindowPlayManager;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.manager.QZoneVideoLoader;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.ui.FeedVideoHelper;
import com.syteria.proxy.feedcomponent.ui.VideoPlayerResources;
import com.tencent.mobileqq.qzoneplayer.PlayerConfig;
import com.tencent.mobileqq.qzoneplayer.model.PlayerCallBack;
import com.tencent.mobileqq.qzoneplayer.model.VideoInfo;
import com.tencent.mobileqq.qzoneplayer.ui.common.PlayerResources;
import com.tencent.mobileqq.qzoneplayer.ui.common.QZoneVideoView;
import com.tencent.mobileqq.qzoneplayer.ui.common.VideoControllerView;
import com.tencent.mobileqq.qzoneplayer.video.VideoPlayInfo;
import com.tencent.mobileqq.utils.DialogUtil;

import cooperation.qzone.util.NetworkState;

import mqq.app.MobileQQ;

import unnamed.VideoAudioFocusListener;
import unnamed.VideoCompletionListener;
import unnamed.VideoControllerEventListener2;
import unnamed.VideoDataSourceListener;
import unnamed.VideoDialogClickListener;
import unnamed.VideoErrorListener;
import unnamed.VideoInfoListener;
import unnamed.VideoMobileDataDialogListener;
import unnamed.VideoMobileDataListener;
import unnamed.VideoNetworkStateListener;
import unnamed.VideoPlayButtonListener;
import unnamed.VideoPlayerCallBack;
import unnamed.VideoPreparedListener;
import unnamed.VideoSizeChangedListener;

public class VideoPlayerActivity extends BaseActivity {
	
	/**
	 * Keys for the intent extras and the saved-state bundle; VIDEO_INFO_KEY and TIMESTAMP_KEY are
	 * used for both.
	 */
	public static final String VIDEO_INFO_KEY = "key_video_info";
	public static final String TIMESTAMP_KEY = "key_timestamp";
	public static final String CONTROLLER_TIMEOUT_KEY = "key_controller_timeout";
	public static final String ORIGIN_VIDEO_SIZE_KEY = "key_origin_video_size";
	private static final String LOG_TAG = "QzoneVideoPlayer";
	
	/**
	 * Message id that handleMessage treats as one volume-raising step.
	 */
	public static final int MSG_VOLUME_UP = 2;
	public static final int MSG_SEEK_STEP = 2;
	
	/**
	 * True between onPause and the next onResume.
	 */
	private boolean paused;
	private QZoneVideoView videoView;
	private RelativeLayout videoContainer;
	private VideoInfo videoInfo;
	/**
	 * Set in onPause when the view was playing; when false, onResume turns off autostart and
	 * pauses the fresh view before the network check runs.
	 */
	private boolean wasPlayingOnPause;
	private TextView flowTipView;
	private long savedPosition;
	private boolean skipNetworkCheck;
	/**
	 * Position passed to seekTo on resume and stored as the play time; 0 means no seek is done.
	 */
	private int seekTimestamp;
	private long lastSeekTime;
	
	private boolean showFlowTip;
	private boolean volumeChanged;
	private int maxVolume;
	private AudioManager audioManager;
	/**
	 * The volume to restore in onPause; the flag below is set only through setOriginalVolume, so
	 * nothing is restored until a value has been recorded.
	 */
	private int originalVolume;
	private boolean originalVolumeRecorded;
	private int currentVolume;
	/**
	 * Volatile, so a value written on another thread is visible when onPause passes it to
	 * stopVideo.
	 */
	private volatile String currentVideoId;
	private boolean inFront;
	private VideoPlayInfo playInfo;
	private String videoUrl;
	private BusinessFeedData feedData;
	/**
	 * Stays -1 when the intent has no key_feed_video_pos extra.
	 */
	private int feedVideoPosition = -1;
	private PlayerResources playerResources = new VideoPlayerResources();
	
	private AudioManager.OnAudioFocusChangeListener audioFocusListener = new VideoAudioFocusListener(this);

	private QZoneVideoView.OnPreparedListener preparedListener = new VideoPreparedListener(this);
	private QZoneVideoView.OnCompletionListener completionListener = new VideoCompletionListener(this);
	private QZoneVideoView.OnInfoListener infoListener = new VideoInfoListener(this);
	private QZoneVideoView.OnSetDataSourceListener setDataSourceListener = new VideoDataSourceListener(this);
	private QZoneVideoView.OnVideoSizeChangedListener videoSizeChangedListener = new VideoSizeChangedListener(this);
	private QZoneVideoView.OnErrorListener errorListener = new VideoErrorListener(this);
	private VideoControllerView.OnControllerEventListener controllerEventListener = new VideoControllerEventListener2(this);
	private PlayerCallBack playerCallBack = new VideoPlayerCallBack(this);
	private NetworkState.NetworkStateListener networkStateListener = new VideoNetworkStateListener(this);
	private DialogInterface.OnClickListener cancelClickListener = new VideoMobileDataDialogListener(this);
	private DialogInterface.OnClickListener continueClickListener = new VideoDialogClickListener(this);
	
	public VideoPlayerActivity() {
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}
	
	public static int getOriginalVolume(VideoPlayerActivity activity) {
		return activity.originalVolume;
	}
	
	public static int setCurrentVolume(VideoPlayerActivity activity, int currentVolume) {
		activity.currentVolume = currentVolume;
		return currentVolume;
	}
	
	public static long setSavedPosition(VideoPlayerActivity activity, long savedPosition) {
		activity.savedPosition = savedPosition;
		return savedPosition;
	}
	
	public static DialogInterface.OnClickListener getContinueClickListener(VideoPlayerActivity activity) {
		return activity.continueClickListener;
	}
	
	public static AudioManager.OnAudioFocusChangeListener getAudioFocusListener(VideoPlayerActivity activity) {
		return activity.audioFocusListener;
	}
	
	public static AudioManager getAudioManager(VideoPlayerActivity activity) {
		return activity.audioManager;
	}
	
	public static TextView getFlowTipView(VideoPlayerActivity activity) {
		return activity.flowTipView;
	}
	
	public static BusinessFeedData getFeedData(VideoPlayerActivity activity) {
		return activity.feedData;
	}
	
	public static PlayerCallBack getPlayerCallBack(VideoPlayerActivity activity) {
		return activity.playerCallBack;
	}
	
	public static VideoInfo getVideoInfo(VideoPlayerActivity activity) {
		return activity.videoInfo;
	}
	
	public static QZoneVideoView getVideoView(VideoPlayerActivity activity) {
		return activity.videoView;
	}
	
	public static VideoPlayInfo getPlayInfo(VideoPlayerActivity activity) {
		return activity.playInfo;
	}
	
	public static String getVideoUrl(VideoPlayerActivity activity) {
		return activity.videoUrl;
	}
	
	public static String setCurrentVideoId(VideoPlayerActivity activity, String currentVideoId) {
		activity.currentVideoId = currentVideoId;
		return currentVideoId;
	}
	
	public static boolean isInFront(VideoPlayerActivity activity) {
		return activity.inFront;
	}
	
	public static boolean setVolumeChanged(VideoPlayerActivity activity, boolean volumeChanged) {
		activity.volumeChanged = volumeChanged;
		return volumeChanged;
	}
	
	public static int getCurrentVolume(VideoPlayerActivity activity) {
		return activity.currentVolume;
	}
	
	/**
	 * Unlike the other setters, this one also marks the original volume as recorded, which enables
	 * the restore in onPause.
	 */
	public static int setOriginalVolume(VideoPlayerActivity activity, int originalVolume) {
		activity.originalVolume = originalVolume;
		activity.originalVolumeRecorded = true;
		return originalVolume;
	}
	
	public static DialogInterface.OnClickListener getCancelClickListener(VideoPlayerActivity activity) {
		return activity.cancelClickListener;
	}
	
	public static String getCurrentVideoId(VideoPlayerActivity activity) {
		return activity.currentVideoId;
	}
	
	public static boolean isPaused(VideoPlayerActivity activity) {
		return activity.paused;
	}
	
	public static boolean setShowFlowTip(VideoPlayerActivity activity, boolean showFlowTip) {
		activity.showFlowTip = showFlowTip;
		return showFlowTip;
	}
	
	public static int getFeedVideoPosition(VideoPlayerActivity activity) {
		return activity.feedVideoPosition;
	}
	
	public static int setMaxVolume(VideoPlayerActivity activity, int maxVolume) {
		activity.maxVolume = maxVolume;
		return maxVolume;
	}
	
	public static boolean isVolumeChanged(VideoPlayerActivity activity) {
		return activity.volumeChanged;
	}
	
	public static boolean setSkipNetworkCheck(VideoPlayerActivity activity, boolean skipNetworkCheck) {
		activity.skipNetworkCheck = skipNetworkCheck;
		return skipNetworkCheck;
	}
	
	/** True once the user chose to play over mobile data, so no traffic dialog is needed. */
	public static boolean isSkipNetworkCheck(VideoPlayerActivity activity) {
		return activity.skipNetworkCheck;
	}
	
	public static boolean isShowFlowTip(VideoPlayerActivity activity) {
		return activity.showFlowTip;
	}
	
	public static boolean setInFront(VideoPlayerActivity activity, boolean inFront) {
		activity.inFront = inFront;
		return inFront;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		// The loader singleton is obtained before super.onCreate and before any view is built.
		QZoneVideoLoader.getInstance();
		PlayerConfig.getInstance().getLogger().info(LOG_TAG, "onCreate");
		super.onCreate(savedInstanceState);
		audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		
		// initViews must run before handleIntentData, which sets the visibility of flowTipView.
		initViews();
		
		handleIntentData(savedInstanceState);
	}

	private void initViews(){
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN|WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Window features must be requested before setContentView; the platform throws if they are
		// requested afterwards.
		getWindow().requestFeature(1);
		
		setContentView(2130905045);
		videoContainer = (RelativeLayout) findViewById(2131369905);
		flowTipView = (TextView) findViewById(2131370578);
		
		flowTipView.setOnClickListener(new VideoPlayButtonListener(this));
		
		QzoneVideoWindowPlayManager.closeWindowPlay();
    }
	
	/**
	 * Prefers the video of the feed's original info and falls back to the feed's own video; with
	 * no feed data or no video, playInfo keeps its previous value.
	 */
	private void loadFeedVideo(){
		if(feedData !=null && feedData.getOriginalInfo() != null && feedData.getOriginalInfo().getVideoInfo() != null){
			playInfo = FeedVideoHelper.createVideoPlayInfo(feedData,feedData.getOriginalInfo().getVideoInfo());
		}else if(feedData !=null && feedData.getVideoInfo() != null){
			playInfo = FeedVideoHelper.createVideoPlayInfo(feedData,feedData.getVideoInfo());
		}
	}
	
	private void handleIntentData(Bundle savedInstanceState){
		Intent intent = this.getIntent();
		PlayerConfig.getInstance().setPlayerCallBack(playerCallBack);
		if(intent != null){	
			Parcelable obj = intent.getParcelableExtra(VIDEO_INFO_KEY);
			feedVideoPosition = intent.getIntExtra("key_feed_video_pos", -1);
			feedData = (BusinessFeedData) ParcelableWrapper.getFromIntent(intent, "key_businessfeeddata");
			
			if (obj instanceof VideoInfo) {
				videoInfo = (VideoInfo) obj;
			}
			loadFeedVideo();
			// DEFAULT_TIMEOUT is a static field, so this value, 5000 when the extra is absent,
			// applies to every controller view created afterwards.
			VideoControllerView.DEFAULT_TIMEOUT = intent.getIntExtra(CONTROLLER_TIMEOUT_KEY, 5000);
			seekTimestamp = intent.getIntExtra(TIMESTAMP_KEY, 0);
		}
		
		// Saved state is read after the intent, so it wins; for example, an intent time of 3000
		// with a saved time of 12000 resumes at 12000, and a saved bundle without the key resets
		// the time to 0.
		if (savedInstanceState != null) {
			Parcelable obj = savedInstanceState.getParcelable(VIDEO_INFO_KEY);
			if(obj instanceof VideoInfo)
				videoInfo = (VideoInfo) obj;		
		}
		
		if (savedInstanceState != null) {
			seekTimestamp = savedInstanceState.getInt(TIMESTAMP_KEY,0);
		}
		if(videoInfo != null){
			videoInfo.setPlayTime(seekTimestamp);
			String[] videoItem = videoInfo.getVideoUrls();
			// The second URL is the one checked; with fewer than two URLs, or an empty second one,
			// the tip is hidden and videoUrl stays null.
			if (videoItem != null && videoItem.length >= 2 && !TextUtils.isEmpty(videoItem[1])) {
				videoUrl = videoItem[1];
				// A cached file or earlier consent lets playback proceed without the data-usage
				// tip; otherwise the tip is shown and showFlowTip records that.
				if(skipNetworkCheck || QZoneVideoLoader.getInstance().isCached(videoUrl)){
					videoInfo.setPlayState(1);
					flowTipView.setVisibility(View.GONE);
					showFlowTip = false;
				}else{
					showFlowTip = true;
					flowTipView.setVisibility(View.VISIBLE);
				}
			}else{
				flowTipView.setVisibility(View.GONE);
			}
		}
		
		// Cleared so that the first onResume after creation treats playback as not running.
		wasPlayingOnPause = false;
	}
	
	/**
	 * Requests lasting focus on the music stream; the result is only logged by onResume, and
	 * playback goes ahead even when focus is refused.
	 */
	private boolean requestAudioFocus(){
		int result = audioManager.requestAudioFocus(this.audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
		return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		PlayerConfig.getInstance().getLogger().info(LOG_TAG, "onSaveInstanceState");
		outState.putParcelable(VIDEO_INFO_KEY, videoInfo);
		// The view is released in onPause, which may run before this.
		outState.putInt(TIMESTAMP_KEY, videoView != null ? videoView.getCurrentPosition() : seekTimestamp);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onResume() {
		// A new view is built on every resume because onPause releases the old one and sets it to
		// null.
		videoView = new QZoneVideoView(this,playerResources , QZoneVideoLoader.getInstance().getRetryLogic());
		videoView.setEnableToggleLandscape(true);
		videoView.setOnControllerEventListener(controllerEventListener);
		videoView.setOnPreparedListener(preparedListener);
		videoView.setOnCompletionListener(completionListener);
		videoView.setOnInfoListener(infoListener);
		videoView.setOnErrorListener(errorListener);
		videoView.setOnVideoSizeChangedListener(videoSizeChangedListener);
		videoView.setEnableGesture(false);
		videoView.setEnableToggleLandscape(true);
		videoView.setOnSetDataSourceListener(setDataSourceListener);
		videoView.setEnableTopBar(true);
		videoView.setEnableBackButton(this, true);
		// Index 0 puts the video below the container's other children, so the tip view stays on
		// top; the view must be added before resizeVideoView, which reads the layout params the
		// container gives it.
		videoContainer.addView(videoView, 0);
		
		resizeVideoView(true);
		
		if(videoInfo != null){
			videoView.setVideoInfo(videoInfo, false);
		}
		
		PlayerConfig.getInstance().getLogger().info(LOG_TAG, "onResume");
		boolean result = requestAudioFocus();
		PlayerConfig.getInstance().getLogger().info(LOG_TAG, "requestAudioFocus " + (result ? "success" : "fail"));
		super.onResume();
		paused = false;
		
		if(videoView != null){
			if(!wasPlayingOnPause){
				videoView.setIsAutoStart(false);
				videoView.pause();
			}
			
			// Seeks to the position saved by onPause, or to the one taken from the intent or saved
			// state.
			if(seekTimestamp != 0)
				videoView.seekTo(seekTimestamp);
		}
		
		NetworkState.addListener(networkStateListener);
		// On mobile data without consent, playback stays paused and the dialog's continue and
		// cancel listeners decide what happens next; otherwise the view autostarts.
		if(NetworkState.isMobile() && !skipNetworkCheck){
			videoView.setIsAutoStart(false);
			videoView.pause();
			DialogUtil.createCustomDialog(this, 230, "流量提示","你正处于非WiFi环境，继续播放将会消耗流量，运营商可能会收取费用，是否继续\n",
					"继续", "取消", continueClickListener, cancelClickListener).show();
		}else{
			videoView.setIsAutoStart(true);
			videoView.start();
		}
		// The play listener is attached to each new view, since the previous view was released.
		videoView.addPlayListener(new VideoMobileDataListener(this));
	}
	
	@Override
	protected void onPause() {
		PlayerConfig.getInstance().getLogger().info(LOG_TAG, "onPause");
		paused = true;
		if (videoView != null) {
			
			savedPosition = videoView.getCurrentPosition();
			// Only a playing view updates seekTimestamp and the play time, so the next onResume
			// seeks there and does not force a pause.
			if (videoView.isPlaying()) {
				wasPlayingOnPause = true;
				seekTimestamp = videoView.getCurrentPosition();
				videoInfo.setPlayTime(seekTimestamp);
			} else {
				wasPlayingOnPause = false;
			}
			// Detaching, stopping the current video id, releasing and nulling the view happen in
			// this order; the null is what onSaveInstanceState checks.
			videoContainer.removeView(videoView);
			savedPosition = videoView.getCurrentPosition();
			if (PlayerConfig.getInstance().getVideoManager() != null) {
				PlayerConfig.getInstance().getVideoManager().stopVideo(currentVideoId);
			}
			videoView.release();
			videoView = null;
		}
		
		// The stream volume set before the fade-in is restored so this screen leaves the system
		// volume unchanged; pending fade-in steps are dropped (the next prepare starts them again).
		getHandler().removeMessages(MSG_VOLUME_UP);
		if (originalVolumeRecorded) {
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, originalVolume, 0);
		}
		super.onPause();
		PlayerConfig.getInstance().getLogger().info(LOG_TAG, "onPause finish");
	}
	
	@Override
	protected void onStop() {
		PlayerConfig.getInstance().getLogger().info(LOG_TAG, "onStop");
		super.onStop();
	}
	
	@Override
	public void onDestroy() {
		PlayerConfig.getInstance().getLogger().info(LOG_TAG, "onDestroy");
		QZoneVideoView videoView=this.videoView;
		// Gives up the audio focus taken in onResume and releases a view if one still exists.
		audioManager.abandonAudioFocus(this.audioFocusListener);
		if (videoView != null) {
			videoView.release();
		}
		super.onDestroy();
		// Clears the global player callback set in handleIntentData and removes the network
		// listener added in onResume.
		PlayerConfig.getInstance().setPlayerCallBack((PlayerCallBack)null);
		NetworkState.removeListener(networkStateListener);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		PlayerConfig.getInstance().getLogger().info(LOG_TAG, "onConfigurationChanged");
		if (videoView != null) {
			// Width and height are recomputed from the new display size; for example, 1080x1920 in
			// portrait becomes 1920x1080 in landscape.
			resizeVideoView(true);
			videoView.setIsLandscape(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
		}
		super.onConfigurationChanged(newConfig);
	}
	
	/**
	 * With fullScreen the view fills the display metrics; otherwise it is 320x180
	 * density-independent pixels, rounded by adding 0.5 before truncation, so at density 3.0 it is
	 * 960x540.
	 */
	private void resizeVideoView(boolean fullScreen){
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		if(fullScreen){
			ViewGroup.LayoutParams param = videoView.getLayoutParams();
			param.width = metrics.widthPixels;
			param.height = metrics.heightPixels;
			videoView.setLayoutParams(param);
		}else{
			ViewGroup.LayoutParams param = videoView.getLayoutParams();
			param.width = (int) (320 * metrics.density + 0.5);
			param.height = (int) (180 * metrics.density + 0.5);
			videoView.setLayoutParams(param);
		}
	}
	

	@Override
	protected void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case MSG_VOLUME_UP:
			// Raise the volume step by step until it reaches maxVolume.
			int step = this.maxVolume/10;
			if(step < 1)
				step = 1;
			currentVolume += step;
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
			// No new message is queued once currentVolume reaches maxVolume, which ends the chain.
			if(currentVolume < maxVolume){
				getHandler().sendEmptyMessageDelayed(MSG_VOLUME_UP, 100);
			}
			
			break;
		}
	}	
}
