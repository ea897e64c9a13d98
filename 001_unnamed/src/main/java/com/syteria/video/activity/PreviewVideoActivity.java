/*
 * Shows a video preview in a square, screen-wide area, with a cover image over it while it is not
 * playing. onCreate loads the native AVCodec library, starts the engine and then checks the
 * intent: video_type must be 0 or 1, and video_source_path must not be empty. Type 0 plays at once
 * in a TMMSWVideoView and listens to the recorder's codec and error center. Type 1 also needs
 * start_time and end_time of at least 0, and loads a FixedSizeVideoView. Every failed step shows
 * or logs an error and finishes, and the lifecycle methods pause, resume or suspend whichever
 * player exists.
 */
package com.syteria.video.activity;

import android.os.Bundle;
import android.os.FileObserver;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.QZoneTitleBarActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.QZLog;
import com.syteria.util.ToastUtil;
import com.syteria.video.common.ErrorCenter;
import com.syteria.video.common.GloableValue;
import com.syteria.video.mediadevice.RecordManager;
import com.syteria.video.widget.FixedSizeVideoView;
import com.tencent.maxvideo.common.GlobalInit;
import com.tencent.maxvideo.common.MessageStruct;
import com.tencent.maxvideo.mediadevice.AVCodec;
import com.tencent.mobileqq.R;
import com.tencent.mobileqq.shortvideo.mediaplay.TMMSWVideoView;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.video.decode.ShortVideoSoLoad;

import mqq.app.MobileQQ;

import unnamed.PreviewCoverClickListener;
import unnamed.VideoErrorListener;
import unnamed.FixedErrorListener;
import unnamed.FixedPreparedListener;
import unnamed.FixedCompleteListener;
import unnamed.DoneClickListener;
import unnamed.ResetCoverRunnable;
import unnamed.SourceFileWatcher;

public class PreviewVideoActivity extends QZoneTitleBarActivity implements View.OnTouchListener, AVCodec.AVCodecCallback, ErrorCenter.ErrorHandleCallback {
	private static final String TAG = "PreviewVideoActivity";
	/**
	 * 0 selects the TMMSWVideoView path and 1 the FixedSizeVideoView path; onCreate rejects any
	 * other value, including the -1 used when the extra is missing.
	 */
	private int videoType;
	private String sourcePath;
	private FrameLayout videoContainer;
	private TMMSWVideoView tmmVideoView;
	private FixedSizeVideoView fixedVideoView;
	/**
	 * Read only for type 1; both default to -1 when the extra is missing, which fails the check of
	 * at least 0. A value of 0 is accepted.
	 */
	private long startTime;
	private long endTime;
	/**
	 * Set true when type 0 starts playing and false by the codec event; onResume reads it to
	 * choose between playing and showing the cover.
	 */
	private boolean isVideoPlaying = false;
	/**
	 * Set in onStop and never cleared, so every onStart after the first stop resumes the
	 * fixed-size player.
	 */
	private boolean wasStopped = false;
	private ImageView previewCover;
	private SourceFileWatcher sourceWatcher;

	public PreviewVideoActivity() {
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			System.out.print(MobileQQ.class);
		}
	}

	/**
	 * These static accessors give other classes the private fields and the cover toggles of the
	 * activity they are given.
	 */
	public static long getStartTime(PreviewVideoActivity activity) {
		return activity.startTime;
	}

	public static FrameLayout getVideoContainer(PreviewVideoActivity activity) {
		return activity.videoContainer;
	}

	public static FixedSizeVideoView getFixedVideoView(PreviewVideoActivity activity) {
		return activity.fixedVideoView;
	}

	public static TMMSWVideoView getTmmVideoView(PreviewVideoActivity activity) {
		return activity.tmmVideoView;
	}

	public static void showCoverFor(PreviewVideoActivity activity) {
		activity.showCover();
	}

	/**
	 * Returns the value it stores, so a caller can set the flag and use it in one expression.
	 */
	public static boolean setVideoPlaying(PreviewVideoActivity activity, boolean isVideoPlaying) {
		activity.isVideoPlaying = isVideoPlaying;
		return isVideoPlaying;
	}

	public static boolean isVideoPlaying(PreviewVideoActivity activity) {
		return activity.isVideoPlaying;
	}

	public static long getEndTime(PreviewVideoActivity activity) {
		return activity.endTime;
	}

	public static void hideCoverFor(PreviewVideoActivity activity) {
		activity.hideCover();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shortvideo_preview);
		initTitleBar();

		try {
			// The library path is the short-video library directory followed by the actual AVCodec
			// file name; a failed load finishes before the engine is touched.
			String path = ShortVideoSoLoad.getShortVideoSoPath(BaseApplication.getContext());
			path += ShortVideoSoLoad.getLibActualName("AVCodec");
			GlobalInit.loadLibraryWithFullPath(path);
		} catch (Exception e) {
			QZLog.error(TAG, "load so failed");
			finish();
			return;
		}

		if (!GloableValue.initEngine(LoginData.getInstance().getAccount())) {
			// init failed，退出
			ToastUtil.show("对不起，初始化预览引擎失败");
			QZLog.error(TAG, "init TMM engine failed");
			finish();
			return;
		}

		// prepare runs only after initEngine has succeeded for the logged-in account.
		GloableValue.prepare();

		if (getIntent() == null) {
			Toast.makeText(getApplicationContext(), "预览视频无参数", Toast.LENGTH_LONG).show();
			finish();
		} else {
			videoType = getIntent().getIntExtra("video_type", -1);
			// Example: with no extra, videoType is -1, so the screen shows an error toast, logs
			// the value and finishes.
			if (videoType >= 0 && videoType <= 1) {
				sourcePath = getIntent().getStringExtra("video_source_path");
				if (TextUtils.isEmpty(sourcePath)) {
					Toast.makeText(getApplicationContext(), "预览视频参数错误", Toast.LENGTH_LONG).show();
					QZLog.error(TAG, "init error, mSourcePath=" + sourcePath);
					finish();
				} else {
					// The watcher on the source path is started before any player and is stopped
					// in onDestroy.
					sourceWatcher = new SourceFileWatcher(this, sourcePath, FileObserver.DELETE);
					sourceWatcher.startWatching();
					previewCover = (ImageView) findViewById(R.id.preview_cover);
					previewCover.setOnClickListener(new PreviewCoverClickListener(this));
					videoContainer = (FrameLayout) findViewById(R.id.preview_container);
					DisplayMetrics outDisplayMetrics = getResources().getDisplayMetrics();
					// The screen width is used for both sides, so a 1080-pixel-wide screen gets a
					// centred 1080 by 1080 area.
					FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(outDisplayMetrics.widthPixels, outDisplayMetrics.widthPixels, Gravity.CENTER);
					if (videoType == 0) {
						// Registering this activity as a codec callback is what routes codec
						// events to onAVCodecEvent.
						RecordManager.getInstance().getAVCodec().addCodecCallback(this);
						// The recorder's error center reports to this screen (held weakly; onDestroy
						// clears it).
						RecordManager.getInstance().getErrorCenter().setErrorHandleCallback(this);
						tmmVideoView = new TMMSWVideoView(this);
						tmmVideoView.mIsQQ = false;
						tmmVideoView.setOnErrorListener(new FixedErrorListener(this));
						tmmVideoView.setOnTouchListener(this);
						if (QZLog.isDebugEnabled()) {
							QZLog.log(TAG, 2, "mSourcePath:" + sourcePath);
						}
						tmmVideoView.setVideoPath(sourcePath);
						// Type 0 starts at once, hence the flag is set here; type 1 only sets its
						// path and is not started in onCreate.
						tmmVideoView.start();
						videoContainer.addView(tmmVideoView, params);
						isVideoPlaying = true;
					} else {
						startTime = getIntent().getLongExtra("start_time", -1);
						endTime = getIntent().getLongExtra("end_time", -1);
						if (startTime >= 0 && endTime >= 0) {
							fixedVideoView = new FixedSizeVideoView(getApplicationContext());
							videoContainer.addView(fixedVideoView, params);
							fixedVideoView.setOnTouchListener(this);
							fixedVideoView.setOnErrorListener(new FixedErrorListener(this));
							fixedVideoView.setOnPreparedListener(new FixedPreparedListener(this, outDisplayMetrics));
							fixedVideoView.setOnFixVDPlayCompelteListener(new FixedCompleteListener(this));
							fixedVideoView.setVideoPath(sourcePath);
						} else {
							Toast.makeText(getApplicationContext(), "预览视频参数错误", Toast.LENGTH_LONG).show();
							if (QZLog.isDebugEnabled()) {
								QZLog.log(TAG, 2, "init error, mStartTime=" + startTime + ", mEndTime=" + endTime);
							}
							finish();
						}
					}
				}
			} else {
				Toast.makeText(getApplicationContext(), "预览视频参数错误", Toast.LENGTH_LONG).show();
				QZLog.error(TAG, "init error, mVideoType=" + videoType);
				finish();
			}
		}
	}

	private void initTitleBar() {
		setTitle("预览");
		rightButton.setText("完成");
		rightButton.setOnClickListener(new DoneClickListener(this));
		rightButton.setVisibility(View.VISIBLE);
		leftButton.setVisibility(View.GONE);
	}

	private void showCover() {
		previewCover.setVisibility(View.VISIBLE);
	}

	private void hideCover() {
		previewCover.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// onCreate makes at most one of the two players, so only one of these blocks does
		// anything.
		if (fixedVideoView != null) {
			showCover();
			fixedVideoView.pause();
		}
		if (tmmVideoView != null) {
			showCover();
			tmmVideoView.onPause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (tmmVideoView != null) {
			tmmVideoView.onResume();
			// A clip that has ended is resumed and then paused at once, so it stays still behind
			// the cover.
			if (isVideoPlaying) {
				hideCover();
			} else {
				tmmVideoView.pause();
				showCover();
			}
		}
		// The fixed-size player restarts only while the flag is true; otherwise it stays paused
		// under the cover that onPause showed.
		if (fixedVideoView != null && isVideoPlaying) {
			fixedVideoView.start();
			hideCover();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// This undoes the suspend that onStop did, once a stop has happened.
		if (wasStopped) {
			if (fixedVideoView != null) {
				fixedVideoView.resume();
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		wasStopped = true;
		if (fixedVideoView != null) {
			showCover();
			fixedVideoView.suspend();
		}
		if (tmmVideoView != null) {
			showCover();
			// The type-0 player is stopped here and only resumed in onResume.
			tmmVideoView.stop();
		}
	}

	@Override
	public void onDestroy() {
		if (QZLog.isDebugEnabled()) {
			QZLog.log(TAG, 2, "onDestroy");
		}
		super.onDestroy();
		// The engine release, the codec recycle and the clearing of the error center run whether
		// or not onCreate got that far.
		if (tmmVideoView != null) {
			tmmVideoView.release();
		}
		GloableValue.release();
		RecordManager.getInstance().getAVCodec().recycle();
		ErrorCenter.getInstance().clearCallback();
		if (sourceWatcher != null) {
			sourceWatcher.stopWatching();
			sourceWatcher = null;
		}
	}

	@Override
	public void onAVCodecEvent(AVCodec.AVCodecCallback callback, MessageStruct messageStruct) {
		switch (messageStruct.mId) {
		// For id 67108873 the TMMSWVideoView playback is marked stopped and rewound to 0. The
		// cover reset goes through runOnUiThread, which runs it at once when already on the UI
		// thread.
		case 67108873:
			if (tmmVideoView != null) {
				isVideoPlaying = false;
				tmmVideoView.seekTo(0);
				runOnUiThread(new ResetCoverRunnable(this));
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onWarning(int errCode, String msg) {
		// Warnings are only logged; the preview keeps running.
		QZLog.log(TAG, 2, "onWarning, errCode=" + errCode + ", msg=" + msg);
	}

	/** A fatal error of the recorder (e.g. the video file is lost): tell the user and close. */
	@Override
	public void onFatalError(int errCode, final String msg) {
		QZLog.error(TAG, "onFatalError, errCode=" + errCode + ", msg=" + msg);
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The isFinishing check stops a second toast and finish when the activity is
				// already closing.
				if (isFinishing()) {
					return;
				}
				Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
				finish();
			}
		});
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// A press on either player acts as a click on the cover. Returning true for ACTION_DOWN
		// lets the rest of the gesture reach this listener, where it returns false.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			previewCover.performClick();
			return true;
		}
		return false;
	}
}
