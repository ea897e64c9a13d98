/*
 * A camera preview surface that tracks recording state on each preview frame and feeds frames to
 * the shared AVCodec on timer ticks. onPreviewFrame, the camera callback, advances the control
 * flag of the newest AVIOStruct in frameList according to Lock.locked, checks the buffer size
 * against the preview format, and stores a copy of the data plus a clone of that struct under
 * frameLock. onTick, the TCTimer callback, takes that pending frame, stamps the next frame index
 * and passes it to the codec. startCapture2, recordFrameCount and discardLastFrame keep one struct
 * and one frame count per block, so the latest block can be rolled back. Surface lifecycle,
 * autofocus results, tap focus and pinch zoom are posted as tasks to the "Video_HandlerThread"
 * handler thread.
 */
package com.syteria.video.mediadevice;

import android.content.Context;
import android.hardware.Camera;
import android.os.Build;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.common.event.EventCenter;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.QZLog;
import com.syteria.video.common.TCTimer;
import com.syteria.video.common.TCTimer.TCTimerCallback;
import com.tencent.maxvideo.common.AVIOStruct;
import com.tencent.maxvideo.common.ControlFlagEnum;
import com.tencent.maxvideo.mediadevice.AVCodec;
import com.tencent.mobileqq.shortvideo.mediadevice.CameraControl;
import com.tencent.mobileqq.shortvideo.mediadevice.OrientationManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import mqq.app.MobileQQ;

import unnamed.AutoFocusResultTask;
import unnamed.RestartTask;
import unnamed.SurfaceChangedTask;
import unnamed.SurfaceCreatedTask;
import unnamed.SurfaceDestroyedTask;
import unnamed.TouchFocusTask;
import unnamed.ZoomTask;

public class CameraPreview extends SurfaceView implements Camera.AutoFocusCallback, Camera.PreviewCallback, SurfaceHolder.Callback,
		TCTimer.TCTimerCallback {
	private static final String TAG = CameraPreview.class.getSimpleName();

	private OrientationManager orientationManager;
	private SurfaceHolder surfaceHolder;
	/**
	 * Reused copy of the latest accepted preview buffer; reallocated only when the preview buffer
	 * length changes.
	 */
	private byte[] frameData;
	/**
	 * Clone of the block struct that matched frameData when it was copied; onTick clones it again
	 * for each frame it emits.
	 */
	private AVIOStruct pendingFrame;
	/**
	 * Set when a new preview buffer is stored and cleared when onTick hands it to the codec;
	 * onTick skips encoding while it is false.
	 */
	private boolean frameUpdated;
	/**
	 * Set when a block switches to WRITE_FRAME_DATA_AND_CLOSE_FILE, so the next tick encodes the
	 * closing frame even without new preview data.
	 */
	private boolean pendingClose;
	private AVCodec codec;

	private Object frameLock;
	/**
	 * One AVIOStruct per recorded block; onPreviewFrame reads and updates only the last one.
	 */
	private List frameList;

	/**
	 * Next frame index to stamp, advanced on every non-final tick that finds a pending frame,
	 * whether or not that frame is encoded.
	 */
	private int frameIndex;
	/**
	 * Counts only frames actually passed to copyBuf, so it can lag frameIndex.
	 */
	private int copiedFrameCount;

	private int blockIndex;
	private int blockStartIndex;
	/**
	 * Integer frame counts per block, pushed by recordFrameCount and popped by discardLastFrame.
	 */
	private ArrayList frameCounts;
	private static final int MAX_FRAMES = 10;

	/**
	 * Pointer distance at the previous pinch event, used as the baseline for the next zoom step.
	 */
	private float lastPinchDistance;

	public CameraPreview(Context context) {
		super(context);

		// dalvik verification hack
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			System.out.print(MobileQQ.class);
		}

		frameLock = new Object();
		frameList = new ArrayList();

		frameIndex = 0;
		copiedFrameCount = 0;
		
		blockIndex = 0;
		blockStartIndex = 0;
		frameCounts = new ArrayList();

		surfaceHolder = getHolder();
		surfaceHolder.addCallback(this);
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

		codec = RecordManager.getInstance().getAVCodec();
		orientationManager = new OrientationManager(context);
	}

	/**
	 * Runs for every preview buffer. It returns early on null data, or after the state update when
	 * the buffer size does not match the format.
	 */
	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		if (data == null) {
			return;
		}

		AVIOStruct lastFrame = null;
		if (!frameList.isEmpty()) {
			lastFrame = (AVIOStruct) frameList.get(frameList.size() - 1);
		}

		final CameraControl.CustomSize frameSize = CameraControl.getInstance().getPreviewSize();
		
		int imgFormat = CameraControl.getInstance().getPreviewFormat();

		// One step per preview frame. While Lock.locked is true, NONE takes the preview size,
		// format, orientation and codec settings and becomes OPEN_FILE_AND_WRITE_FRAME_DATA, which
		// the next frame turns into WRITE_FRAME_DATA. Once Lock.locked is false, WRITE_FRAME_DATA
		// becomes WRITE_FRAME_DATA_AND_CLOSE_FILE, and the next frame resets it to NONE.
		if (lastFrame != null) {
			if (Lock.locked) {
				if (lastFrame.pControlFlag == ControlFlagEnum.NONE.getValue()) {
					lastFrame.vWidth = frameSize.width;
					lastFrame.vHeight = frameSize.height;
					lastFrame.vFormat = imgFormat;
					if (QZLog.isColorLevel()) {
						QZLog.d(TAG, 2, "onPreviewFrame, orientation=" + orientationManager.getOrientation());
					}
					
					lastFrame.vOrientation = orientationManager.getOrientation();
					lastFrame.vFPS = com.tencent.mobileqq.shortvideo.mediadevice.CodecParam.video_fps;
					lastFrame.pControlFlag = ControlFlagEnum.OPEN_FILE_AND_WRITE_FRAME_DATA.getValue();
					lastFrame.vBitrate = com.tencent.mobileqq.shortvideo.mediadevice.CodecParam.video_bit_rate;
					lastFrame.pCodec = com.tencent.mobileqq.shortvideo.mediadevice.CodecParam.codec;
				} else if (lastFrame.pControlFlag == ControlFlagEnum.OPEN_FILE_AND_WRITE_FRAME_DATA.getValue()) {
					lastFrame.pControlFlag = ControlFlagEnum.WRITE_FRAME_DATA.getValue();
				}
			} else {
				if (lastFrame.pControlFlag == ControlFlagEnum.WRITE_FRAME_DATA.getValue()) {
					lastFrame.pControlFlag = ControlFlagEnum.WRITE_FRAME_DATA_AND_CLOSE_FILE.getValue();
					pendingClose = true;
				} else if (lastFrame.pControlFlag == ControlFlagEnum.WRITE_FRAME_DATA_AND_CLOSE_FILE.getValue()) {
					lastFrame.pControlFlag = ControlFlagEnum.NONE.getValue();
				}
			}
		}

		if (lastFrame != null && lastFrame.isWriteFrame()) {
			// any format not listed below is treated as unacceptable
			boolean isFormatMismatch = true;
			// Width and height come from the block struct, which was filled when the block opened,
			// so a buffer whose size disagrees with them is rejected.
			int height = lastFrame.vHeight;
			int width = lastFrame.vWidth;
			switch (imgFormat) {
			case 16: // NV16
			case 20: // YUY2
			case 4: { // RGB_565
				// Two bytes per pixel: 640x480 needs 614400 bytes.
				if (width * height * 2 == data.length) {
					isFormatMismatch = false;
				}
				break;
			}

			case 17: // NV21
			case 842094169: { // YV12
				// One and a half bytes per pixel: 640x480 needs 460800 bytes.
				if (3 * width * height / 2 == data.length) {
					isFormatMismatch = false;
				}
				break;
			}
			}
			if (isFormatMismatch) {
				QZLog.e(TAG, "onPreviewFrame, data error. imgFmt=" + imgFormat + " data.length=" + data.length + " width="
						+ width + " height=" + height);
				// 视频录制总线模式
				EventCenter.getInstance().post("QzoneVideo", 10, "unacceptable camera preview data");
				return;
			}

			if (frameData == null || frameData.length != data.length) {
				frameData = new byte[data.length];
			}

			// The buffer copy, the struct clone and the update flag change together under
			// frameLock, the same lock onTick holds while reading them.
			synchronized (frameLock) {
				System.arraycopy(data, 0, frameData, 0, data.length);
				pendingFrame = lastFrame.clone();
				frameUpdated = true;
			}
		}
	}

	/**
	 * The success value is only logged; the follow-up work is posted as a task to the handler
	 * thread.
	 */
	@Override
	public void onAutoFocus(boolean success, Camera camera) {
		if (QZLog.isColorLevel()) {
			QZLog.d(TAG, 2, "onAutoFocus, success=" + success);
		}

		QzoneHandlerThreadFactory.getHandlerThread("Video_HandlerThread").post(new AutoFocusResultTask(this));
	}

	/**
	 * Picks continuous-picture focus when the manufacturer matches the string checked here and the
	 * SDK is at least ICE_CREAM_SANDWICH, otherwise continuous-video focus.
	 */
	private String getFocusMode() {
		if (Build.MANUFACTURER.equalsIgnoreCase("samsung") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			return Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE;
		} else {
			return Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO;
		}
	}

	/**
	 * Orientation tracking starts on the calling thread before the camera work is queued.
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (QZLog.isColorLevel()) {
			QZLog.d(TAG, 2, "surfaceCreated");
		}
		orientationManager.enable();

		QzoneHandlerThreadFactory.getHandlerThread("Video_HandlerThread").post(new SurfaceCreatedTask(this));
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		if (QZLog.isColorLevel()) {
			QZLog.d(TAG, 2, "surfaceChanged, width=" + width + ", height=" + height);
		}
		QzoneHandlerThreadFactory.getHandlerThread("Video_HandlerThread").post(new SurfaceChangedTask(this, width, height));
	}

	private void scheduleRestart() {
		QzoneHandlerThreadFactory.getHandlerThread("Video_HandlerThread").post(new RestartTask(this));
	}

	/**
	 * Always returns true, consuming every event. A one-finger lift posts a tap-focus task. With
	 * two fingers, ACTION_POINTER_DOWN sets the distance baseline and each ACTION_MOVE posts a
	 * zoom step.
	 */
	public boolean handleTouch(MotionEvent event) {
		int size = event.getPointerCount();
		int action = event.getActionMasked();
		if (size == 1) {
			switch (action) {
			case MotionEvent.ACTION_UP:
				QzoneHandlerThreadFactory.getHandlerThread("Video_HandlerThread").post(new TouchFocusTask(this));
				break;
			}
		} else if (size == 2) {
			switch (action) {
			case MotionEvent.ACTION_MOVE:
				float newDistance = getPointerDistance(event);
				// Every 10 pixels of change makes one zoom step, rounded half away from zero:
				// moving from 100 to 137 pixels gives 3.7, rounded to 4, and a change of -25 gives
				// -2.5, rounded to -3.
				float distance = (newDistance - lastPinchDistance) / 10.f;
				final BigDecimal decimal = new BigDecimal(distance).setScale(0, BigDecimal.ROUND_HALF_UP);
				QzoneHandlerThreadFactory.getHandlerThread("Video_HandlerThread").post(new ZoomTask(this, decimal));
				// The baseline moves after each step, so a step measures the change since the last
				// move, not since the first touch.
				lastPinchDistance = newDistance;
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				lastPinchDistance = getPointerDistance(event);
				break;
			}
		}

		return true;
	}

	/**
	 * Returns 0 unless exactly two pointers are down.
	 */
	public static float getPointerDistance(MotionEvent event) {
		float distance = 0;
		if (event.getPointerCount() == 2) {
			float x = event.getX(0) - event.getX(1);
			float y = event.getY(0) - event.getY(1);
			distance = FloatMath.sqrt(x * x + y * y);
		}

		return distance;
	}

	/**
	 * Orientation tracking stops immediately; the camera teardown runs later on the handler
	 * thread.
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (QZLog.isColorLevel()) {
			QZLog.d(TAG, 2, "surfaceDestroyed");
		}

		if (orientationManager != null) {
			orientationManager.disable();
		}

		QzoneHandlerThreadFactory.getHandlerThread("Video_HandlerThread").post(new SurfaceDestroyedTask(this));
	}

	/**
	 * Does nothing unless Lock.locked is true. It appends a new block struct with the next block
	 * index, which onPreviewFrame then treats as the newest block, and notes the frame index where
	 * the block begins.
	 */
	public void startCapture2() {
		if (!Lock.locked) {
			return;
		}

		if (frameList == null) {
			frameList = new ArrayList();
		}

		AVIOStruct frameSrc = new AVIOStruct();
		frameSrc.pBlockIndex = blockIndex++;
		if (QZLog.isColorLevel()) {
			QZLog.d(TAG, 2, "startCapture(), frameSrc.blockIndex: " + frameSrc.pBlockIndex);
		}
		frameList.add(frameSrc);
		blockStartIndex = frameIndex;
	}

	/**
	 * Frames stamped since the block began: a block started at 120 with frameIndex now 180 records
	 * 60.
	 */
	public void recordFrameCount() {
		frameCounts.add(frameIndex - blockStartIndex);
	}

	/**
	 * Clears blocks, counts, the pending frame and the counters, so numbering restarts at zero for
	 * the next recording.
	 */
	public void reset() {
		if (frameList != null) {
			frameList.clear();
		}
		
		frameCounts.clear();

		pendingFrame = null;
		frameData = null;
		blockIndex = 0;
		blockStartIndex = 0;
		copiedFrameCount = 0;
		frameIndex = 0;
	}

	/**
	 * Removes the newest block struct and rewinds frameIndex by that block's recorded count; in
	 * the example above, frameIndex goes back to 120.
	 */
	public void discardLastFrame() {
		if (frameList != null && frameList.size() > 0) {
			frameList.remove(frameList.size() - 1);
		}

		if (frameCounts.size() > 0) {
			frameIndex -= (Integer) frameCounts.get(frameCounts.size() - 1);
			frameCounts.remove(frameCounts.size() - 1);
		}
	}

	public void setFrameIndex(int frame) {
		frameIndex = frame;
	}

	/**
	 * Ticks from any other callback return -1. A final tick (isOver) returns curCnt unchanged.
	 * Otherwise the result is the index stamped on this tick, or -1 while no pending frame exists
	 * yet.
	 */
	@Override
	public int onTick(TCTimer.TCTimerCallback callback, boolean isOver, int index, int curCnt) {
		if (callback != this) {
			return -1;
		}

		int result = -1;

		if (isOver) {
			if (QZLog.isColorLevel()) {
				QZLog.d(TAG, 2, TAG + " timeExpire(), isOver return. curCnt:" + curCnt + " mFrameIndex:" + frameIndex);
			}
			result = curCnt;
		} else {
			AVIOStruct tmpFrame;
			synchronized (frameLock) {
				if (pendingFrame == null) {
					return result;
				}
				tmpFrame = pendingFrame.clone();
				if (tmpFrame == null) {
					return result;
				}

				// The index is consumed before the update check, so a tick with no fresh preview
				// data still advances frameIndex.
				tmpFrame.pFrameIndex = frameIndex++;
				// With no new buffer and no pending close, the tick is counted but nothing reaches
				// the codec.
				if (!frameUpdated && !isOver && !pendingClose) {
					if (QZLog.isColorLevel()) {
						QZLog.d(TAG, 2, TAG + " aaa timeExpire(), !isUpdate && !isOver, tmpFrame.pFrameIndex:" + tmpFrame.pFrameIndex);
					}

					pendingClose = false;
					return tmpFrame.pFrameIndex;
				}

				frameUpdated = false;
				pendingClose = false;

				// copyBuf runs under frameLock, and handleVideo runs after the lock is released.
				codec.copyBuf(frameData, tmpFrame);
				copiedFrameCount++;
			}

			codec.handleVideo(frameData, tmpFrame);

			result = tmpFrame == null ? -1 : tmpFrame.pFrameIndex;
		}

		return result;
	}

	public int getCopiedFrameCount() {
		return copiedFrameCount;
	}

	public int getFrameIndex() {
		return frameIndex;
	}

}
