/*
 * Picks at most one feed video to autoplay, muted and looping, as a list scrolls. It drives a
 * single MediaPlayer from its own HandlerThread. The list code feeds onListScrolled or the
 * debounced scheduleListCheck. These pick the middle visible item, attach it, and queue handler
 * messages, with the previous video passed along. AutoVideoHandler runs the queued requests
 * through the static entry points. Those requests fetch the file from VideoDownloadManager, and
 * the download callback reports back through postDownloadFinished and postDownloadFailed.
 * currentVideo, currentVideoKey, downloadTaskId, state and playing are shared across all these
 * paths. Together they decide whether a finished download, a prepared player or a surface update
 * still applies to the video in view.
 */
package com.syteria.module.feedcomponent.manage;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.view.Surface;

import com.syteria.module.feedcomponent.ui.BitmapManager;
import com.syteria.module.feedcomponent.ui.FeedAutoVideo;
import com.syteria.proxy.feedcomponent.adapter.FLog;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;
import com.syteria.proxy.feedcomponent.adapter.HandlerWrapper;
import com.syteria.proxy.feedcomponent.manager.VideoDownloadManager;
import com.syteria.proxy.feedcomponent.manager.VideoKey;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

import com.syteria.module.feedcomponent.manage.AutoVideoHandler;
import unnamed.VideoDownloadCallback;

public class AutoVideoManager implements MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {
	/**
	 * Message codes sent to AutoVideoHandler; each message's obj carries the video it concerns.
	 */
	public static final int MSG_REFRESH_VIDEO = 2;
	public static final int MSG_PLAY_VIDEO = 3;
	public static final int MSG_PAUSE_VIDEO = 4;
	public static final int MSG_INIT_PLAYER = 5;
	public static final int MSG_REMOVE_VIDEO = 6;
	public static final int MSG_RESERVED_7 = 7;
	public static final int MSG_SURFACE_UPDATE = 8;
	public static final int MSG_STOP_VIDEO = 9;
	public static final int STATE_IDLE = 0;
	public static final int STATE_PLAYING = 1;
	public static final int STATE_LOADING = 2;
	public static final int DELAY_PLAY_MS = 100;

	/**
	 * Below API level 14, onListScrolled never picks a video.
	 */
	public static final boolean unsupportedDevice = Build.VERSION.SDK_INT < 14;//不支持播放的设备(4.0以下)

	private static AutoVideoManager instance = null;
	private MediaPlayer mediaPlayer;
	private FeedAutoVideo currentVideo;
	private boolean playing = false; //是否正在播放该视频
	private String currentVideoKey; //视频标识
	private String downloadTaskId;
	private boolean prepared;
	private int state = STATE_IDLE;
	/**
	 * The list check waiting to run, if any; ListCheckTask resets it to null once it has run.
	 */
	Runnable pendingListTask = null;
	private boolean downloadRequested;
	private HandlerWrapper handler;
	private VideoDownloadCallback downloadCallback = new VideoDownloadCallback(this);

	/**
	 * Created on first call. Creating it also starts the manager's thread and queues the player's
	 * setup.
	 */
	public static AutoVideoManager getInstance() {
		if (instance == null) {
			synchronized (AutoVideoManager.class) {
				instance = new AutoVideoManager();
			}
		}
		return instance;
	}

	/**
	 * The MediaPlayer is created on the manager thread through MSG_INIT_PLAYER. Until that message
	 * runs, mediaPlayer is null, which getCurrentPosition checks for.
	 */
	private AutoVideoManager() {
		FeedEnv.init(GlobalEnv.getContext());
		// 创建消息处理线程,用于进行视频播放器的初始化,视频列表状态记录
		HandlerThread thread = new HandlerThread("auto_video_manager_thread");
		thread.start();
		handler = new AutoVideoHandler(this,thread.getLooper());
		handler.obtainMessage(MSG_INIT_PLAYER).sendToTarget();
	}

	private void initPlayer() {
		mediaPlayer = new MediaPlayer();
		// Looping with zero volume gives silent, endless playback in the feed.
		mediaPlayer.setLooping(true);
		mediaPlayer.setVolume(0f, 0f);
		mediaPlayer.setOnPreparedListener(this);
		mediaPlayer.setOnErrorListener(this);
	}

	private void switchVideo(FeedAutoVideo newVideo) {
		// Asking again for the video that is already playing does nothing. The same video that is
		// still loading goes through stop and a fresh download request.
		if (currentVideo == newVideo && state == STATE_PLAYING) {
			//正在播放,不做操作
			return;
		}
		stopVideo(currentVideo); //停掉playing的video
		currentVideo = newVideo; //将新video赋予当前
		//对应的url不为空,则开始视频播放
		if (currentVideo != null && currentVideo.getPlayUrl() != null) {
			state = STATE_LOADING;
			currentVideo.state = 2;
			//获取下载任务ID
			downloadTaskId = VideoDownloadManager.getInstance().getVideoPath(currentVideo.getPlayUrl(), downloadCallback, null);
			// This key is later compared with the callback's key, so results for other videos are
			// ignored.
			currentVideoKey = VideoKey.getPathFromUrl(currentVideo.getPlayUrl(), true);
			downloadRequested = true;
			FeedEnv.reportClick("353", "2", null);
			if (downloadTaskId != null) {
				playVideo(downloadTaskId, currentVideo, true);
			} else {
				// With no network, it shows a toast and drops the video back to idle. Otherwise it
				// shows loading and waits for the callback.
				if (!GlobalEnv.isNetworkAvailable(GlobalEnv.getContext())) {
					GlobalEnv.showToast(0, GlobalEnv.getContext(), "网络异常，请检查网络");
					currentVideo = null;
					state = STATE_IDLE;
					downloadTaskId = null;
				} else {
					currentVideo.showLoading();
				}

			}
		} else {
			state = STATE_IDLE;
		}
	}

	// Entry points for the download callback, which lives outside this package. The handling runs
	// on the manager's own thread, like every other request.
	public static void postDownloadFinished(final AutoVideoManager manager, final String videoKey, final String path) {
		manager.handler.post(new Runnable() {
			public void run() {
				// The path is taken only when it is non-empty and belongs to the current video.
				// onDownloadFinished still runs and repeats its own checks.
				if (manager.currentVideoKey != null && manager.currentVideoKey.equals(videoKey) && !TextUtils.isEmpty(path)) {
					manager.downloadTaskId = path;
				}
				manager.onDownloadFinished(videoKey);
			}
		});
	}

	// Entry points for AutoVideoHandler, which runs each queued request on the manager's thread.
	static void startDownload(AutoVideoManager manager, FeedAutoVideo previousVideo) {
		manager.startDownload(previousVideo);
	}

	static void switchVideo(AutoVideoManager manager, FeedAutoVideo video) {
		manager.switchVideo(video);
	}

	static void initPlayer(AutoVideoManager manager) {
		manager.initPlayer();
	}

	static void releaseVideo(AutoVideoManager manager, FeedAutoVideo video) {
		manager.releaseVideo(video);
	}

	static void stopVideo(AutoVideoManager manager, FeedAutoVideo video) {
		manager.stopVideo(video);
	}

	static void playOnSurface(AutoVideoManager manager, FeedAutoVideo video) {
		// Plays only when this video is current, nothing is playing yet and a path is known. This
		// covers a play that playVideo skipped because the surface was invalid, since that case
		// keeps the path and leaves playing false.
		if (video == manager.currentVideo && !manager.playing && !TextUtils.isEmpty(manager.downloadTaskId)) {
			manager.playVideo(manager.downloadTaskId, video, true);
		}
	}

	public static void postDownloadFailed(final AutoVideoManager manager, final String videoKey) {
		manager.handler.post(new Runnable() {
			public void run() {
				manager.onDownloadFailed(videoKey);
			}
		});
	}

	/**
	 * 视频URL下载失败后处理
	 */
	private void onDownloadFailed(String downloadingVideoKey) {
		// A failure for any other video than the current one is ignored.
		if (currentVideoKey != null && currentVideoKey.equals(downloadingVideoKey)) { //下载视频失败后不再进行播放
			FLog.debug("mars", "handleDownloadFailed.stopVideo");
			if (currentVideo != null)
				currentVideo.onVideoStop();
			currentVideo = null;
			state = STATE_IDLE;
			downloadTaskId = null;
		}
	}

	public void requestVideoRefresh(FeedAutoVideo autoVideo) {
		// Compares by identity, so requests for a video that is no longer current are dropped.
		if (currentVideo == autoVideo) {
			handler.obtainMessage(MSG_REFRESH_VIDEO, autoVideo).sendToTarget();
		}
	}

	public void refreshCurrentVideo() {
		if (currentVideo != null) {
			requestVideoRefresh(currentVideo);
		}
	}

	public void removeVideo(FeedAutoVideo autoVideo) {
		if (autoVideo != null) {
			autoVideo.onDetach();
			// Only one remove request waits at a time. A queued remove for another video, not yet
			// handled, is discarded.
			handler.removeMessages(MSG_REMOVE_VIDEO);
			handler.obtainMessage(MSG_REMOVE_VIDEO, autoVideo).sendToTarget();
		}
	}

	public void onListScrolled(List<FeedAutoVideo> videoList) {
		FeedAutoVideo newVideo = null, oldVideo = null;
		// Nothing changes while bitmaps are scrolling, on unsupported devices, or for a null list.
		if (videoList != null && unsupportedDevice == false && BitmapManager.isScrolling == false) {
			int size = videoList.size();
			// With an empty list, newVideo stays null, so any current video is detached below and
			// a stop is queued.
			if (size <= 0) {
				downloadTaskId = null;
				state = STATE_IDLE;
			} else if (size % 2 != 0) {
				newVideo = videoList.get(size / 2);
				if(!isFullyVisible(newVideo)){
					newVideo = null;
				}
			} else {
				newVideo = pickCenterVideo(videoList.get(size / 2 - 1), videoList.get(size / 2));
			}
			// A candidate whose state field is 0 is never chosen.
			if (newVideo != null && newVideo.state == 0) {
				newVideo = null;
			}
			// Work happens only when the choice changes; the same video staying in the middle
			// causes no messages.
			if (currentVideo != newVideo) {
				if (currentVideo != null) {
					currentVideo.onDetach();
					oldVideo = currentVideo;
					currentVideo = null;
				}
				if (newVideo != null) {
					currentVideo = newVideo;
					currentVideo.onAttach();
					// Removing the pending play means fast scrolling plays only the last video
					// picked within 100 ms. The old video rides along so the handler can deal with
					// it.
					handler.removeMessages(MSG_PLAY_VIDEO);
					handler.sendMessageDelayed(handler.obtainMessage(MSG_PLAY_VIDEO, oldVideo), DELAY_PLAY_MS);
				} else if (oldVideo != null)
					handler.obtainMessage(MSG_STOP_VIDEO, oldVideo).sendToTarget();
			}
		}
	}

	/**
	 * A deferred call to onListScrolled that runs on the manager thread.
	 */
	class ListCheckTask implements Runnable {
		private List<FeedAutoVideo> videoList;

		public ListCheckTask(List<FeedAutoVideo> videoList) {
			this.videoList = videoList;
		}

		public void run() {
			onListScrolled(videoList);
			pendingListTask = null;
		}

	}

	public void scheduleListCheck(List<FeedAutoVideo> videoList) {
		// Unlike onListScrolled, a null or empty list is ignored here and does not reset state.
		if (videoList == null || videoList.size() < 1) {
			return;
		}
		if (pendingListTask != null) {
			// Acts as a debounce: calls at 0, 150 and 300 ms lead to one check at 500 ms, made
			// with the last list.
			handler.removeCallbacks(pendingListTask);
		}
		pendingListTask = new ListCheckTask(videoList);
		handler.postDelayed(pendingListTask, 200);
	}

	public void pause() {
		if (pendingListTask != null) {
			handler.removeCallbacks(pendingListTask);
		}
		FeedEnv.release();
	}

	private void startDownload(FeedAutoVideo autoVideo) {
		// Stops the previous video first, then loads the current one. Unlike switchVideo, it does
		// not check the network and reports "1" instead of "2".
		stopVideo(autoVideo);
		if (currentVideo == null || currentVideo.getPlayUrl() == null)
			return;
		state = STATE_LOADING;
		currentVideo.state = 2;
		downloadTaskId = VideoDownloadManager.getInstance().getVideoPath(currentVideo.getPlayUrl(), downloadCallback, null);
		currentVideoKey = VideoKey.getPathFromUrl(currentVideo.getPlayUrl(), true);
		downloadRequested = true;
		FeedEnv.reportClick("353", "1", null);
		if (downloadTaskId != null) {
			playVideo(downloadTaskId, currentVideo, true);
		} else {
			currentVideo.showLoading();
		}
	}

	/**
	 * 视频下载完成处理
	 */
	private void onDownloadFinished(String downloadingVideoKey) {
		// Acts only while still loading the same video with a known path. Clearing the key makes a
		// repeated callback for that video do nothing.
		if (state == STATE_LOADING && currentVideoKey != null && currentVideoKey.equals(downloadingVideoKey) && downloadTaskId != null) {
			currentVideoKey = null;
			playVideo(downloadTaskId, currentVideo, true);
		}
	}

	private void playVideo(String path, FeedAutoVideo autoVideo, boolean autoplay) {
		// Returns early only when both are true: an unsupported device and scrolling in progress.
		if (unsupportedDevice && BitmapManager.isScrolling)
			return;
		if (TextUtils.isEmpty(path)) {
			return;
		}
		// A player that is already playing is released and rebuilt, because a new data source
		// needs a fresh player.
		if (playing) { //处于播放状态,先将其释放掉
			mediaPlayer.release();
			initPlayer();
			currentVideo = null;
			state = STATE_IDLE;
			playing = false;
		}
		prepared = false;
		if (autoVideo == null)
			return;
		// With an invalid surface, playback is skipped and the path is kept, so a later surface
		// update can retry.
		if (!autoVideo.isSurfaceValid()) { //播放的autoVideo的surface无效
			playing = false;
			FLog.info("mars", "xx, getSurface().isValid()" + autoVideo.getSurfaceInfo());
			return;
		} else {
			try {
				File f = new File(path);
				// If the file is missing, the video is requested again and loading is shown; the
				// download callback then re-enters through postDownloadFinished.
				if (f.exists() == false) {
					VideoDownloadManager.getInstance().loadVideo(currentVideo.getPlayUrl(), downloadCallback, null, true);
					currentVideo.showLoading();
				} else {
					// playing is set before the source is opened, so the catch block and stopVideo
					// both release this player.
					playing = true;
					FileInputStream fis = new FileInputStream(f);
					// The stream is closed right after the source is set, whether or not
					// setDataSource throws.
					try {
						mediaPlayer.setDataSource(fis.getFD());
					} finally {
						fis.close();
					}
					Surface surface = currentVideo.getSurface();
					mediaPlayer.setSurface(surface);
					mediaPlayer.setScreenOnWhilePlaying(true);
					// onPrepared starts playback only when state is STATE_PLAYING, so the state is
					// set before prepare().
					state = STATE_PLAYING;
					// prepare() is synchronous, so decoding setup blocks the manager thread, not
					// the UI thread.
					mediaPlayer.prepare(); //准备播放
				}
			} catch (Exception e) {
				FLog.error("AutoVideoManager", "xx, playVideo:" + e.toString(), e);
				mediaPlayer.release();
				initPlayer();
				playing = false;
				state = STATE_IDLE;
				currentVideo = null;
			}
		}
	}

	/**
	 * 关掉视频播放
	 */
	private void stopVideo(FeedAutoVideo autoVideo) {
		if (autoVideo != null)
			VideoDownloadManager.getInstance().requestDownload(autoVideo.getPlayUrl(), null);
		// The player is rebuilt only when something is playing. An idle player is left as it is,
		// while the flags are always cleared.
		if (playing) {
			mediaPlayer.release(); //停掉当前的播放视频
			initPlayer(); //重新初始化播放
		}
		playing = false;
		prepared = false;
	}

	/**
	 * 75 dp in pixels. Visibility checks require twice this, 150 dp, of screen below a video's
	 * top.
	 */
	final static int minVisibleHeight = (int) (75 * GlobalEnv.getDensity());
	/**
	 * Reference line for choosing between two videos: half the screen height minus 240 px. For
	 * example, 1920 px gives 720.
	 */
	private static int screenCenterY = (GlobalEnv.getScreenHeight() / 2 - 240);

	private static boolean isFullyVisible(FeedAutoVideo autoVideo){
		int[] a = new int[2];
		autoVideo.getLocationOnScreen(a);
		// Example: density 2 and a 1920 px screen make minVisibleHeight 150, so the top must lie
		// between 0 and 1620.
		return a[1] >= 0 && (a[1] + minVisibleHeight * 2) <= GlobalEnv.getScreenHeight();
	}
	
	private static FeedAutoVideo pickCenterVideo(FeedAutoVideo video1, FeedAutoVideo video2) {
		FeedAutoVideo ret;
		int[] a = new int[2];
		video1.getLocationOnScreen(a);
		int[] b = new int[2];
		video2.getLocationOnScreen(b);
		// The video whose top is nearer the reference line wins, with ties going to video1. If the
		// winner fails the visibility test, the result is null and the other video is not tried.
		if(Math.abs(a[1] - screenCenterY) > Math.abs(b[1] - screenCenterY)){
			ret = b[1] >= 0 && (b[1] + minVisibleHeight * 2) <= GlobalEnv.getScreenHeight() ? video2 : null;
		}else{
			ret = a[1] >= 0 && (a[1] + minVisibleHeight * 2) <= GlobalEnv.getScreenHeight() ? video1 : null;
		}
		return ret;
	}

	private void releaseVideo(FeedAutoVideo autoVideo) {
		// Only the current video is released; releasing any other video has no effect.
		if (currentVideo == autoVideo) {
			stopVideo(currentVideo);
			currentVideo = null;
			state = STATE_IDLE;
			downloadTaskId = null;
		}
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		FLog.warn("AutoVideoManager", "xx,onError:" + what + ",extra" + extra);
		stopVideo(currentVideo);
		currentVideo = null;
		state = STATE_IDLE;
		downloadTaskId = null;
		// Returning false reports the error as not handled; no completion listener is set here.
		return false;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		try{
			// A prepared event is ignored if the state has changed since prepare() or there is no
			// current video.
			if (state == STATE_PLAYING && currentVideo != null) {
				prepared = true;
				mediaPlayer.start();
				currentVideo.state = 3;
				currentVideo.onPlayStarted();
			}
		}catch(Exception e){
		}
	}

	public void onSurfaceUpdated(FeedAutoVideo surfaceUpdatedAutoVideo, SurfaceTexture surface, int width, int height) {
		// Only the current video's surface changes are forwarded. Pending surface updates collapse
		// into one message.
		if (surfaceUpdatedAutoVideo == currentVideo) {
			handler.removeMessages(MSG_SURFACE_UPDATE);
			handler.obtainMessage(MSG_SURFACE_UPDATE, surfaceUpdatedAutoVideo).sendToTarget();
		}
	}

	public int getCurrentPosition() {
		// Returns 0 before MSG_INIT_PLAYER has created the player, and also when the player
		// throws.
		if (mediaPlayer != null) {
			try {
				return mediaPlayer.getCurrentPosition();
			} catch (Exception e) {
				FLog.warn("AutoVideoManager", "getCurrentPosition error");
				return 0;
			}
		} else {
			return 0;
		}
	}

	

}
