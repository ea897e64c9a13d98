/*
 * Acts as a Printer that reads the lines a Looper prints around each dispatched message. On the
 * start line it records wall time and the calling thread's CPU time. On the end line it records
 * both again and works out the message's cost. When the wall cost exceeds the threshold, it logs
 * both costs. It then posts a LongMessageTask, carrying itself and the four times, to the
 * "BackGround_HandlerThread" thread. The timing fields have no locking and are written from
 * whatever thread calls println.
 */
package com.syteria.log.performance.loopermonitor;

import android.os.SystemClock;
import android.util.Log;
import android.util.Printer;

import com.syteria.common.business.thread.QzoneHandlerThreadFactory;

import unnamed.LongMessageTask;

public class LooperPrinter implements Printer {
	private static final String TAG = LooperPrinter.class.getSimpleName();

	/** android Looper打印信息开始消息的固定开头标记 */
	private final String dispatchStartPrefix = ">>>>> Dispatching to";

	/** android Looper打印信息结束消息的固定开头标记 */
	private final String dispatchEndPrefix = "<<<<< Finished to";

	/** 消息执行的起止时刻(ms)时间戳 */
	private long dispatchStartWall = 0;

	/** 消息执行的起止时刻(ms)时间戳 */
	private long dispatchEndWall = 0;

	/** 消息占有的CPU起止时间(ms) */
	private long dispatchStartThread = 0;

	/** 消息占有的CPU起止时间(ms) */
	private long dispatchEndThread = 0;

	/** 检测的时间阈值 */
	private long thresholdMillis = 3000;

	/** 单长消息的监听器 */
	private LongMessageEventListener listener = null;

	/**
	 * Keeps the default threshold of 3000 ms.
	 */
	public LooperPrinter(LongMessageEventListener listener) {
		this.listener = listener;
	}

	public LooperPrinter(LongMessageEventListener listener, long thresholdMillis) {
		this.listener = listener;
		this.thresholdMillis = thresholdMillis;

	}

	/** The listener told of each slow message, or null. */
	public LongMessageEventListener getListener() {
		return listener;
	}

	@Override
	public void println(String msg) {
		// Lines are matched by prefix only; any other line passes through with no effect.
		if (msg.startsWith(dispatchStartPrefix)) {
			dispatchStartWall = System.currentTimeMillis();
			// Thread time counts only the CPU time of the calling thread. A wall cost much larger
			// than the thread cost means the message spent time waiting rather than computing.
			dispatchStartThread = SystemClock.currentThreadTimeMillis();
		} else if (msg.startsWith(dispatchEndPrefix)) {
			dispatchEndWall = System.currentTimeMillis();
			dispatchEndThread = SystemClock.currentThreadTimeMillis();

			long dispatchCostMillsWall = dispatchEndWall - dispatchStartWall;
			long dispatchCostMillsThread = dispatchEndThread - dispatchStartThread;

			// The test is strict. With a 3000 ms threshold, a 3000 ms message is not reported and
			// a 3001 ms one is.
			if (dispatchCostMillsWall > thresholdMillis) {
				Log.v(TAG, Thread.currentThread().getName() + " thread message cost real time:" + dispatchCostMillsWall + " thread time:" + dispatchCostMillsThread);

				// The task receives these values as they are now. The next dispatch overwrites the
				// fields but not the task's arguments.
				long dispatchStartWallSave = dispatchStartWall;
				long dispatchEndWallSave = dispatchEndWall;
				long dispatchStartThreadSave = dispatchStartThread;
				long dispatchEndThreadSave = dispatchEndThread;
				// Handing the report to another thread keeps listener work off the thread being
				// measured.
				QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread").post(new LongMessageTask(this, dispatchStartWallSave, dispatchEndWallSave, dispatchStartThreadSave, dispatchEndThreadSave));
			}
		}
	}
}
