/*
 * Records microphone audio with an Android AudioRecord and turns each captured chunk into an audio
 * frame for the shared recording codec. create() sizes the buffers from AudioRecord's minimum
 * buffer size and builds the recorder, startRecording() and stopRecording() toggle it, and
 * release() frees it. startCapture() sets the running flag and starts an AudioCaptureThread;
 * stopCapture() clears the flag, wakes anything waiting on the lock, stops and releases the
 * recorder, and zeroes the counters. The static accessors expose the recorder, buffer, lock and
 * running flag, and writeFrame routes chunks into writeFrameData, which stamps block and frame
 * indices. Outcomes are posted as events on the "QzoneVideo" channel.
 */
package com.syteria.video.mediadevice;

import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.syteria.common.event.EventCenter;
import com.syteria.common.parcelable.NeedParcel;
import com.syteria.common.parcelable.SmartParcelable;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.maxvideo.common.AVIOStruct;
import com.tencent.maxvideo.common.ControlFlagEnum;

import mqq.app.MobileQQ;

import unnamed.AudioCaptureThread;

public class AudioCapture implements SmartParcelable {
	public static final String TAG = "AudioCapture";

	/**
	 * 262144 bytes; frameBuffer is never allocated smaller than this.
	 */
	private static final int MAX_BUFFER_SIZE = 1024 * 1024 / 4;

	private AudioRecord audioRecord;

	@NeedParcel
	private byte[] recBuffer;
	@NeedParcel
	private int recBufSize;

	@NeedParcel
	private int frameLen;
	@NeedParcel
	private byte[] frameBuffer;

	@NeedParcel
	private int blockIndex;
	@NeedParcel
	private int frameIndex;

	private long baseTimestamp;
	private long timestamp;

	/**
	 * Monitor that stopCapture and notifyLockHeld wake with notifyAll; getLock hands it to callers
	 * that wait on it.
	 */
	private Object lock;

	@NeedParcel
	private boolean running;
	/**
	 * True only once create() has built a recorder whose state is not STATE_UNINITIALIZED;
	 * startRecording and stopRecording do nothing while it is false.
	 */
	@NeedParcel
	private boolean created;
	@NeedParcel
	private boolean started;

	/**
	 * Nothing is allocated here; create() must run before the recording methods have a recorder to
	 * act on.
	 */
	public AudioCapture() {
		// dalvik verification hack
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			System.out.print(MobileQQ.class);
		}
		recBuffer = null;
		recBufSize = 0;
		frameLen = 0;
		frameBuffer = null;
		blockIndex = 0;
		frameIndex = 0;
		lock = new Object();
		running = false;
		created = false;
		started = false;
	}

	// Accessors used by AudioCaptureThread
	public static AudioRecord getAudioRecord(AudioCapture capture) {
		return capture.audioRecord;
	}

	public static byte[] getRecBuffer(AudioCapture capture) {
		return capture.recBuffer;
	}

	public static Object getLock(AudioCapture capture) {
		return capture.lock;
	}

	public static boolean isRunning(AudioCapture capture) {
		return capture.running;
	}

	public static void writeFrame(AudioCapture capture, byte[] src, int len, long ts, boolean isOver) {
		capture.writeFrameData(src, len, ts, isOver);
	}

	public void resetIndices() {
		blockIndex = 0;
		frameIndex = 0;
	}

	/**
	 * Running is set before the thread starts, so isRunning already reports true when the thread
	 * begins; this neither creates nor starts the recorder and always returns true.
	 */
	public boolean startCapture() {
		this.running = true;
		new AudioCaptureThread(this, null).start();
		return true;
	}

	public synchronized boolean allocateBuffers() {
		boolean result = true;

		// getMinBufferSize returns either a byte count or a negative error code, and the next
		// check catches the error codes.
		recBufSize = AudioRecord.getMinBufferSize(CodecParam.sample_rate, CodecParam.channel_count, CodecParam.audio_format);

		if (recBufSize == AudioRecord.ERROR_BAD_VALUE || recBufSize == AudioRecord.ERROR) {
			result = false;
			// 视频录制总线模式
			EventCenter.getInstance().post("QzoneVideo", 12, "init audio failed");
		} else {
			// recBuffer matches the minimum size exactly, while frameBuffer takes the larger of
			// that size and MAX_BUFFER_SIZE; for a minimum of 3584 bytes frameBuffer is 262144
			// bytes.
			recBuffer = new byte[recBufSize];

			frameLen = MAX_BUFFER_SIZE;
			try {
				frameBuffer = new byte[recBufSize <= frameLen ? frameLen : recBufSize];
			} catch (OutOfMemoryError e) {
				// On out-of-memory the method returns false at once, with recBuffer already
				// allocated and frameLen already set.
				EventCenter.getInstance().post("QzoneVideo", 12, "OOM for allocate buffer bytes");
				return false;
			}

			// 视频录制总线模式
			EventCenter.getInstance().post("QzoneVideo", 12, true);
		}

		return result;
	}

	public void releaseBuffers() {
		recBufSize = 0;
		recBuffer = null;

		frameLen = 0;
		frameBuffer = null;
	}

	/**
	 * The body runs only while created is false. The boolean from allocateBuffers is not consulted
	 * here; created depends on the AudioRecord constructor not throwing and the recorder reaching
	 * an initialized state. A thrown exception posts an event and leaves created false.
	 */
	public void create() {
		if (!created) {
			try {
				allocateBuffers();

				audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, CodecParam.sample_rate, CodecParam.channel_count,
						CodecParam.audio_format, recBufSize);
			} catch (Exception e) {
				e.printStackTrace();
				// 视频录制总线模式
				EventCenter.getInstance().post("QzoneVideo", 13, "打开麦克风失败");

				return;
			}

			// An uninitialized recorder stays referenced with created false, so it can't be
			// started, yet release() still frees it.
			if (audioRecord.getState() != AudioRecord.STATE_UNINITIALIZED) {
				created = true;
			}
		}
	}

	public void startRecording() {
		if (audioRecord != null && created && !started) {
			audioRecord.startRecording();
			started = true;
		}
	}

	public void stopRecording() {
		if (audioRecord != null && created && started) {
			audioRecord.stop();
			started = false;
		}
	}

	/**
	 * Clearing created lets a later create() build a fresh recorder; the buffers are kept until
	 * releaseBuffers() runs.
	 */
	public void release() {
		if (audioRecord != null) {
			audioRecord.release();
			audioRecord = null;
			created = false;
		}
	}

	public void stopCapture() {
		// Running is cleared before notifyAll, so any thread woken from lock sees capture as
		// stopped.
		running = false;
		synchronized (lock) {
			lock.notifyAll();
		}

		stopRecording();
		release();

		blockIndex = 0;
		frameIndex = 0;
	}

	public void notifyLockHeld() {
		// Only signals waiters and posts the event while Lock.locked is true.
		if (Lock.locked) {
			synchronized (lock) {
				lock.notifyAll();
			}

			EventCenter.getInstance().post("QzoneVideo", 14, 0);
		}
	}

	public void reportLockNotHeld() {
		if (!Lock.locked) {
			// 视频录制总线模式
			EventCenter.getInstance().post("QzoneVideo", 15, 0);
		}
	}

	/**
	 * Each call stamps one AVIOStruct: a non-final chunk takes the current blockIndex and advances
	 * it, while a final chunk (isOver) reuses the current value. With blockIndex 3, a normal chunk
	 * gets block 3 and leaves 4; a final one gets 3 and leaves 3.
	 */
	private void writeFrameData(byte[] src, int len, long ts, boolean isOver) {
		AVIOStruct frameSrc = new AVIOStruct();

		if (isOver) {
			frameSrc.pBlockIndex = blockIndex; // 最后分块不自增
		} else {
			frameSrc.pBlockIndex = blockIndex++;
		}
		// frameIndex advances even when src is null or len is zero, although no frame is then
		// handed to the codec.
		frameSrc.pFrameIndex = frameIndex++;
		frameSrc.aBitrate = CodecParam.sample_bit_rate;
		frameSrc.pCodec = com.tencent.mobileqq.shortvideo.mediadevice.CodecParam.codec;
		frameSrc.pControlFlag = ControlFlagEnum.WRITE_FRAME_DATA_AND_CLOSE_FILE.getValue();

		frameSrc.aChannel = CodecParam.channel_count;
		frameSrc.aFormat = CodecParam.audio_format;
		frameSrc.aSampleRate = CodecParam.sample_rate;

		if (src != null && len > 0) {
			byte[] buf = new byte[len];

			System.currentTimeMillis();
			// Only the first len bytes go into a fresh array, so the caller can reuse src once
			// this returns; the timestamp is narrowed to int for handleAudio.
			System.arraycopy(src, 0, buf, 0, len);

			RecordManager.getInstance().getAVCodec().handleAudio(buf, frameSrc, (int) ts);
			// 视频录制总线模式
			EventCenter.getInstance().post("QzoneVideo", 16, 0);

		}
	}

	/**
	 * Arrays appear by identity, not by content.
	 */
	@Override
	public String toString() {
		StringBuilder str = new StringBuilder();

		str.append("AudioCapture [");
		str.append("mRecBuffer=");
		str.append(recBuffer);

		str.append(", mRecBufSize=");
		str.append(recBufSize);

		str.append(", mFrameLen=");
		str.append(frameLen);

		str.append(", mFrameBufer=");
		str.append(frameBuffer);

		str.append(", mBlockIndex=");
		str.append(blockIndex);

		str.append(", mFrameIndex=");
		str.append(frameIndex);

		str.append(", isRunning=");
		str.append(running);

		str.append(", isCreate=");
		str.append(created);
		str.append(", isStart=");
		str.append(started);

		str.append("]");

		return str.toString();
	}
}
