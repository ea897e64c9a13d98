/*
 * Draws a round record-and-play button for a voice clip over an ImageView and runs recording and
 * playback through one GiftAudioController. The public state (idle, recorded, playing) and the
 * pressed flag recording decide what onDraw paints and what a touch does: a press when idle posts
 * the start-recording task after a short vibration, a release or a drag out of bounds finishes it,
 * a release when recorded plays the clip and a release while playing stops it. Recorder and player
 * callbacks are helper objects built with this view, and results go to an optional TouchListener.
 * setLoadAudio downloads a remote clip into a cache path that playRecording reads.
 */
package com.syteria.gift.ui.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.Toast;

import com.syteria.component.cache.CacheManager;
import com.syteria.component.sound.AudioMediaPlayer;
import com.syteria.component.sound.AudioMediaPlayer.OnProgressListener;
import com.syteria.component.sound.AudioMediaRecorder;
import com.syteria.component.sound.AudioMediaRecorder.OnRecordErrorListener;
import com.syteria.component.sound.AudioMediaRecorder.OnRecordProgressListener;
import com.syteria.gift.utils.GiftAudioController;
import com.syteria.util.html.HttpLoadFileTask;
import com.syteria.util.ViewUtils;
import com.tencent.theme.SkinnableBitmapDrawable;

import java.io.File;

import unnamed.LoadFileListener;
import unnamed.PlayCompletionListener;
import unnamed.PlayErrorListener;
import unnamed.PlayProgressListener;
import unnamed.RecordErrorListener;
import unnamed.RecordProgressListener;
import unnamed.RecordStartRunnable;

public class GiftButtonView extends ImageView {
	public static final int STATE_IDLE = 0;

	public static final int STATE_RECORDED = 2;

	public static final int STATE_PLAYING = 4;

	public int state = STATE_IDLE;

	private int textOffsetY;

	private Bitmap normalBackground;

	private Bitmap recordingBackground;

	private Bitmap micBitmap;

	private Bitmap playBitmap;

	private Drawable playIcon;

	private PaintFlagsDrawFilter drawFilter;

	private Context context;

	private Rect backgroundSrcRect; // 要绘制的背影的原区域
	private Rect backgroundRect; // 要在目标区域显示的的背影位置
	private Rect micRect; // 麦克风的绘制区域
	private Rect playRect; // 三角形播放背影的绘制区域
	private Rect playIconRect; // 三角形图标的绘制区域

	private Vibrator vibrator; // 震动器

	/**
	 * Set on a press and cleared on release, by a kept recording or by reset; onDraw paints the
	 * pressed background while it is true.
	 */
	private boolean recording = false;

	private long lastActionTime = -1;

	public boolean enabled = true;

	private String audioUrl;

	private String audioCacheKey;

	private Paint textPaint = new Paint();

	private Toast toast;

	private GiftAudioController audioController;

	private Paint progressPaint; // 播放画画笔
	/**
	 * Read as a fraction of the clip: 0 draws no arc and 1 a full circle, and it also scales the
	 * seconds label; playRecording resets it to 0.
	 */
	public float playProgress; // 音乐播放进度
	private RectF progressArc; // 播放饼图的所在的矩形

	/**
	 * Field initialisers run before any constructor body, so these listeners already exist when
	 * initView registers them with the controller.
	 */
	private Runnable startRecordRunnable = new RecordStartRunnable(this);

	private AudioMediaRecorder.OnRecordProgressListener recordProgressListener = new RecordProgressListener(
			this);

	private AudioMediaRecorder.OnRecordErrorListener recordErrorListener = new RecordErrorListener(
			this);

	private MediaPlayer.OnCompletionListener playCompletionListener = new PlayCompletionListener(
			this);

	private AudioMediaPlayer.OnProgressListener playProgressListener = new PlayProgressListener(
			this);

	private MediaPlayer.OnErrorListener playErrorListener = new PlayErrorListener(this);


	public GiftButtonView.TouchListener listener;

	/**
	 * Each constructor stores the context before initView, which reads it for the controller,
	 * vibrator, toast and resources.
	 */
	private GiftButtonView(Context context) {
		super(context);
		this.context = context;

		initView();
	}

	public GiftButtonView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		initView();
	}

	public GiftButtonView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;

		initView();
	}

	private void initView() {
		initAudioController();

		vibrator = (Vibrator) context
				.getSystemService(Context.VIBRATOR_SERVICE);
		toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);

		textPaint.setAntiAlias(true);
		textPaint.setColor(0xffBBBBBB);
		textPaint.setTextSize(ViewUtils.dpToPx(12));
		textOffsetY = ViewUtils.dpToPx(25);

		// The skinned drawables are cast straight to SkinnableBitmapDrawable, so these resources
		// must be of that type. backgroundSrcRect spans the whole normal background and is used
		// for the pressed one too.
		setBackgroundResource(2130840948);
		playIcon = context.getResources().getDrawable(2130841211);
		recordingBackground = ((SkinnableBitmapDrawable) context.getResources()
				.getDrawable(2130840970))
				.getBitmap();
		normalBackground = ((SkinnableBitmapDrawable) context.getResources()
				.getDrawable(2130840969))
				.getBitmap();
		backgroundSrcRect = new Rect(0, 0, normalBackground.getWidth(),
				normalBackground.getHeight());
		micBitmap = ((SkinnableBitmapDrawable) context.getResources()
				.getDrawable(2130841210))
				.getBitmap();
		playBitmap = ((SkinnableBitmapDrawable) context.getResources()
				.getDrawable(2130841209))
				.getBitmap();

		drawFilter = new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG
				| Paint.ANTI_ALIAS_FLAG);

		progressPaint = new Paint();
		progressPaint.setColor(0xFF399AEA);
		progressPaint.setAntiAlias(true);
		progressArc = new RectF();
	}

	/**
	 * Reuses an existing controller and registers the three player and two recorder listeners
	 * again on each call.
	 */
	public void initAudioController() {
		if (audioController == null) {
			audioController = new GiftAudioController(context);
		}

		audioController.setRecorderListeners(recordProgressListener,
				recordErrorListener);
		audioController.setPlayerListeners(playCompletionListener,
				playProgressListener, playErrorListener);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		updateRects(w, h);
	}

	/**
	 * Example at one pixel per dp for a 120 by 120 view with a 40 by 40 play bitmap:
	 * backgroundRect is (3,3,117,117), micRect (24,23,96,101), and with c = 60 playRect is
	 * (40,40,80,80). Both play rects are centred on w/2 along both axes, so they sit at the true
	 * centre only when h equals w.
	 */
	private void updateRects(int w, int h) {
		int p3 = ViewUtils.dpToPx(3); // 间边距
		int c = w / 2; // 中点
		backgroundRect = new Rect(p3, p3, w - p3, h - p3);

		int mb = ViewUtils.dpToPx(24); // 麦克风绘制区域的边距
		int mbt = ViewUtils.dpToPx(23); // 麦克风绘制区域的上边距
		int mbb = ViewUtils.dpToPx(19); // 麦克风绘制区域的下边距
		micRect = new Rect(mb, mbt, w - mb, h - mbb);

		// 播放按钮
		int playHalfWidth = playBitmap.getWidth() / 2; // 宽的一半
		int playHalfHeight = playBitmap.getHeight() / 2; // 高的一半
		playRect = new Rect(c - playHalfWidth, // 绘制的播放按钮位置
				c - playHalfHeight, c + playHalfWidth, c + playHalfHeight);

		// 播放按钮的图标按钮
		int playIconHalfWidth = playIcon.getIntrinsicWidth() / 2;// 宽的一半
		int playIconHalfHeight = playIcon.getIntrinsicHeight() / 2;// 高的一半
		playIconRect = new Rect(c - playIconHalfWidth, c
				- playIconHalfHeight, c + playIconHalfWidth, c
				+ playIconHalfHeight);
	}

	/**
	 * playIcon is drawn by hand rather than as the view's own drawable; accepting it here lets its
	 * invalidations redraw this view.
	 */
	@Override
	protected boolean verifyDrawable(Drawable who) {
		return (who == playIcon) || (getDrawable() == who)
				|| super.verifyDrawable(who);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (System.currentTimeMillis() - lastActionTime < 1) {
			return true;
		}

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			notifyRecordingChanged(false);
			// A second press while the flag is already set is swallowed; only the idle state
			// starts recording, while in the other states the press just sets the flag and the
			// release decides.
			if (!recording) {
				recording = true;
				lastActionTime = System.currentTimeMillis();
				switch (state) {
				case STATE_IDLE:
					startRecording();
					break;
				}
			} else {
				return true;
			}
		}
			break;
		case MotionEvent.ACTION_UP:
			if (recording) {
				recording = false;
				switch (state) {
				case STATE_IDLE:
					// The too-short text is offered only when the controller already has a local
					// path, and finishRecording shows it only for a duration of at most 1.
					String record = null;
					if (!TextUtils.isEmpty(audioController.getLocalPath()))
						record = "录音时间太短";
					else
						record = ""; // 防止上次的消息再次出现
					finishRecording(record);
					break;
				case STATE_PLAYING:
					stopPlayback();
					break;
				case STATE_RECORDED:
					playRecording();
					break;
				}
			} else {
				return true;
			}
			break;
		case MotionEvent.ACTION_MOVE: { // 移动不点击
			float x = event.getX();
			float y = event.getY();
			boolean inside = true;
			if (x < 0 || x > getWidth() || y < 0 || y > getHeight()) { // 移出边界
				inside = false;
			}
			// Dragging outside the view's own coordinates while recording from idle finishes the
			// recording as a release would.
			if (!inside && state == STATE_IDLE && recording) {
				switch (state) {
				case STATE_IDLE:
					String record = null;
					if (!TextUtils.isEmpty(audioController.getLocalPath()))
						record = "录音时间太短";
					else
						record = ""; // 防止上次的消息再次出现
					finishRecording(record);
					break;
				case STATE_PLAYING:
					stopPlayback();
					break;
				}
			}
		}
			break;
		}

		// Every path returns true, so the view keeps receiving the rest of the gesture; handled
		// events also redraw.
		invalidate();
		return true;
	}

	// 停放播放
	private void stopPlayback() {
		if (audioController != null) {
			audioController.stopPlaying();
			setState(STATE_RECORDED);
			invalidate();
		}
	}

	// 播放录音
	private void playRecording() {
		// Points the controller at the cached file; a duration of 0 or less means that file is
		// unusable, so it is deleted and downloaded again and playback does not start on this tap.
		audioController
				.setRemoteSource(getCachePath(audioCacheKey));

		if (audioController.getPlaybackDuration() <= 0) {
			// 播放时间为0时，重新下载文件
			String path = getCachePath(audioCacheKey);
			if (path != null) {
				new File(path).delete();
			}

			setLoadAudio(audioUrl, audioCacheKey);
		} else {
			setState(STATE_PLAYING);
			audioController.setPlayerListeners(playCompletionListener,
					playProgressListener, playErrorListener);
			audioController.startPlaying();
			playProgress = 0f; // 重设进度
		}
	}

	// 开始录音
	private void startRecording() {
		postWithVibration(startRecordRunnable); // 加一点震动
	}

	public void postWithVibration(Runnable runnable) {
		// The pattern waits 1 ms, vibrates 1 ms, pauses 1 ms, then vibrates 50 ms, once, since -1
		// means no repeat; the runnable follows 60 ms later, and finishRecording removes it if it
		// has not run yet.
		vibrator.vibrate(new long[] { 1, 1, 1, 50 }, -1);
		postDelayed(runnable, 60);
	}

	// 取消录音
	private void cancelRecording() {
		finishRecording("");
	}

	/** Stops a recording after a recorder error, as a cancel with no message. */
	public static void stopRecording(GiftButtonView view) {
		view.cancelRecording();
	}

	/** Stops the clip playing, for the player's completion and error listeners. */
	public static void stopPlayback(GiftButtonView view) {
		view.stopPlayback();
	}

	/** The recorder and player of the view's voice clip, for its start-recording task. */
	public static GiftAudioController getAudioController(GiftButtonView view) {
		return view.audioController;
	}

	/** The view's toast, shared by its messages. */
	public static Toast getToast(GiftButtonView view) {
		return view.toast;
	}

	// 完成录音，录音过短时提示info
	private void finishRecording(String info) {
		// Removing the pending start first keeps a quick release from starting the recorder
		// afterwards; getHandler is null when the view is detached.
		if (startRecordRunnable != null && getHandler() != null) {
			getHandler().removeCallbacks(startRecordRunnable);
		}

		audioController.stopRecording();

		// Only a duration above 1 counts as long enough: 0.8 reports durationOk false and may show
		// the too-short toast, while 1.5 reports true.
		if (audioController.getRecordDuration() > 1) {
			notifyRecordFinished(true, true,
					(long) (audioController.getRecordDuration()));
		} else {
			if (!TextUtils.isEmpty(info)) {
				toast.setText(info);
				toast.setDuration(Toast.LENGTH_SHORT);
				toast.show();
			}
			notifyRecordFinished(true, false,
					(long) (audioController.getRecordDuration()));
		}

		vibrator.cancel();
	}

	// 音频播放或录制的进度
	public int getAudioPosition() {
		// Returns the controller's record status while enabled, and 0 after reset has cleared
		// enabled.
		if (enabled && audioController != null) {
			return audioController.getRecordStatus();
		}
		return 0;
	}

	/**
	 * 改变语音的播放状态
	 * 
	 * @param state
	 * @see{STATE_RECORDED, STATE_PLAYING}
	 */
	public void setState(int state) {
		this.state = state;
		invalidate(); // 强制刷新一下
	}

	// 设置音频来源类型
	public void setMode(int mode) {
		audioController.sourceType = mode;
	}

	/**
	 * 重设状态为{@link STATE_IDLE}
	 */
	public void reset() {
		audioController.release();

		setBackgroundResource(2130840948); // 重设背影
		notifyReset();
		enabled = false;
		recording = false;
		setState(STATE_IDLE);
	}

	/**
	 * 加载存网络上的音频文件
	 */
	public void setLoadAudio(String audioUrl, String audioCacheKey) {
		// The url and key are kept so playRecording can download again when the cached clip has no
		// duration; the task writes to the cache path for the key and reports through
		// LoadFileListener.
		HttpLoadFileTask task = new HttpLoadFileTask(audioUrl,
				getCachePath(audioCacheKey), getContext());

		this.audioUrl = audioUrl;
		this.audioCacheKey = audioCacheKey;
		task.setContentTypes(new String[] { "text/html", "image", "text/plain" });
		task.setCallback(new LoadFileListener(this));
		task.start();
	}

	/**
	 * 获取音频文件的本地缓存路径
	 */
	private String getCachePath(String audioUid) {
		return CacheManager.getAudioGiftPath(getContext(), audioUid);
	}

	/**
	 * 终止录音或播放
	 */
	public void stopOrCancel() {
		// Playing stops and returns to recorded; idle cancels through finishRecording, which also
		// reports to the listener; a recorded clip is left as it is.
		if (state == STATE_PLAYING) {
			audioController.stopPlaying();
			setState(STATE_RECORDED);
		} else if (state == STATE_IDLE) {
			cancelRecording();
		}
	}

	/**
	 * While pressed, the pressed background and the state icon are drawn; otherwise the normal
	 * background and icon, plus in the recorded and playing states a seconds label, the ceiling of
	 * the duration capped at 60 with two quotes appended. Example: a 12.3 clip shows 13'' and at
	 * progress 0.5 shows 7''. Each draw schedules the next after 50 ms, so the arc and label
	 * follow playback without outside calls.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// 清除锯齿
		canvas.setDrawFilter(drawFilter);

		if (recording) {
			// 画底色
			canvas.drawBitmap(recordingBackground, backgroundSrcRect,
					backgroundRect, null);

			switch (state) {
			case STATE_IDLE: // 闲置
				canvas.drawBitmap(micBitmap, null, micRect, null); // 画麦克风图标
				break;

			case STATE_RECORDED: // 停止录音
				canvas.drawBitmap(playBitmap, null, playRect, null);
				break;

			case STATE_PLAYING: // 播放中，画播放图
				canvas.clipRect(playIconRect);
				canvas.save();
				playIcon.setBounds(playIconRect);
				playIcon.draw(canvas);
				canvas.restore();
				break;
			}
		} else {
			if (state == STATE_PLAYING) {
				// 画播放进度
				progressArc.left = 0;
				progressArc.top = 0;
				progressArc.right = getWidth();
				progressArc.bottom = getHeight();
				// The arc starts at the top (-90 degrees) and sweeps clockwise by 360 times the
				// progress, so 0.25 fills a quarter; it is drawn before the background.
				canvas.drawArc(progressArc, -90, 360f * playProgress, true,
						progressPaint);
			}

			canvas.drawBitmap(normalBackground, backgroundSrcRect,
					backgroundRect, null);

			switch (state) {
			case STATE_IDLE: // 闲置
				canvas.drawBitmap(micBitmap, null, micRect, null); // 画麦克风图标
				break;

			case STATE_RECORDED: { // 停止录音
				canvas.drawBitmap(playBitmap, null, playRect, null);

				canvas.save();
				canvas.translate(0, textOffsetY);
				canvas.drawText(
						Math.min(60, (int) Math.ceil(audioController
								.getPlaybackDuration()))
								+ "''", getWidth() / 2 - 10, getHeight() / 2,
						textPaint);
				canvas.restore();
			}
				break;

			case STATE_PLAYING: { // 播放中，画播放图
				canvas.save();
				playIcon.setBounds(playIconRect);
				playIcon.draw(canvas);
				canvas.translate(0, textOffsetY);
				canvas.drawText(
						Math.min(60, (int) Math.ceil(audioController
								.getPlaybackDuration()
								* playProgress))
								+ "''",
						getWidth() / 2 - 10, getHeight() / 2, textPaint);
				canvas.restore();
			}
				break;

			}
		}

		// 刷新界面
		postInvalidateDelayed(50);
	}

	/**
	 * 设置接 口
	 */
	public void setListener(GiftButtonView.TouchListener listener) {
		this.listener = listener;
	}

	// 语音录制器结束监听器
	public void notifyRecordFinished(boolean send, boolean durationOk, long time) {
		// Without a listener nothing happens and the state is left unchanged. A recording is kept
		// only when durationOk holds and a non-empty file exists at the local path; then the view
		// turns to recorded, otherwise reset releases the controller and returns to idle, and the
		// listener gets the combined result with the path.
		if (listener != null) {
			String path = audioController.getLocalPath();
			boolean saved = !TextUtils.isEmpty(path);
			// 检查录音文件是否可用
			boolean checkResult = saved && checkFileAvailable("手机内存已满，无法录制语音");
			if (durationOk && checkResult) {
				setState(STATE_RECORDED);
				setBackgroundResource(2131427375);
				recording = false;
			} else {
				setState(STATE_IDLE);
				reset();
			}
			listener.onRecordFinished(send, durationOk && checkResult, time, path);
		}
	}

	// 语音播放监听器结束监听器
	public void notifyPlayStopped() {
		if (listener != null) {
			listener.onPlayStopped();
		}
	}

	// 触摸事电变化监听
	public void notifyRecordingChanged(boolean record) {
		if (listener != null) {
			listener.onRecordingChanged(record);
		}
	}

	// 重设监听
	public void notifyReset() {
		if (listener != null) {
			listener.onReset();
		}
	}

	/**
	 * An empty path passes here, so callers check it first; an existing path passes only for an
	 * existing non-empty file, and a failure shows the given message.
	 */
	private boolean checkFileAvailable(String lowSpaceMsg) {
		String path = audioController.getLocalPath();
		boolean pass = true;
		if (!TextUtils.isEmpty(path)) {
			File f = new File(path);
			pass = pass && (f.exists() && f.length() > 0);

			if (!pass && !TextUtils.isEmpty(lowSpaceMsg)) {
				toast.setText(lowSpaceMsg);
				toast.setDuration(Toast.LENGTH_SHORT);
				toast.show();
			}
		}

		return pass;
	}

	/**
	 * Told what the record button did: a recording finished (to send or not, whether it is kept,
	 * its length and file), the playback stopped, recording started or stopped, and a reset.
	 */
	public interface TouchListener {
		void onRecordFinished(boolean send, boolean kept, long time, String path);

		void onPlayStopped();

		void onRecordingChanged(boolean recording);

		void onReset();
	}
}
