package com.syteria.video.mediadevice;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.video.common.ErrorCenter;
import com.syteria.video.common.TCTimer;
import com.tencent.maxvideo.mediadevice.AVCodec;

import mqq.app.MobileQQ;

public class RecordManager
{
	private TCTimer timer;
	private RecordController recordController;
	public static String className;
	
	/**
	 * Created eagerly when the class loads, so className is set as soon as RecordManager is first
	 * touched.
	 */
	public static RecordManager instance = new RecordManager();
	
	public static RecordManager getInstance()
	{
		return instance;
	}
	
	private RecordManager()
	{
		if (NotDoVerifyClasses.sForceLoadMobileQQ)
		{
			System.out.print(MobileQQ.class);
		}
		className = getClass().getSimpleName();
	}
	
	public AVCodec getAVCodec() 
	{
		return AVCodec.get();
	}
	
	public ErrorCenter getErrorCenter()
	{
		return ErrorCenter.getInstance();
	}
	
	public TCTimer getTimer()
	{
		// The timer is built lazily; after resetTimer the next call makes a fresh TCTimer.
		if (timer == null)
		{
			timer = new TCTimer(15, CodecParam.TIMER_LIMIT);
		}
		return timer;
	}
	
	/**
	 * Dropping the reference makes getTimer build a new timer next time; the old one is not
	 * stopped here.
	 */
	public void resetTimer()
	{
		timer = null;		
	}

	public RecordController getRecordController()
	{
		if (recordController == null)
		{
			recordController = new RecordController();
		}
		return recordController;
	}

	/**
	 * Lets go of the recording session: the timer stops and is dropped, and the controller is
	 * built afresh by the next getRecordController.
	 */
	public void release()
	{
		if (recordController != null)
		{
			recordController.release();
			recordController = null;
		}
		if (timer != null)
		{
			timer.stop();
		}
		resetTimer();
	}

	/**
	 * Ties the shared timer to the camera preview and to the screen's callback. TCTimer holds a
	 * single tick and completion callback, so one dispatcher is set and it hands each tick to both;
	 * each of them checks that the callback passed is itself, so each gets its own.
	 */
	public class RecordController implements TCTimer.TCTimerCallback
	{
		private TCTimer.TCTimerCallback timerCallback;
		private CameraPreview cameraPreview;

		public void setTimerCallback(TCTimer.TCTimerCallback callback)
		{
			this.timerCallback = callback;
		}

		public void setCameraPreview(CameraPreview preview)
		{
			this.cameraPreview = preview;
		}

		/** Registers the dispatcher on the timer, for ticks and for the final timeout. */
		public void prepare()
		{
			TCTimer tcTimer = getTimer();
			tcTimer.setTickCallback(this);
			tcTimer.setCompleteCallback(this);
		}

		/** A take starts: the timer runs on from its count, its ticks going to the preview and the screen. */
		public void startRecord()
		{
			getTimer().start();
		}

		/** The take ends: the timer stops and keeps its count for the next take. */
		public void stopRecord()
		{
			if (timer != null)
			{
				timer.stop();
			}
		}

		public void release()
		{
			if (timer != null)
			{
				timer.stop();
				timer.setTickCallback(null);
				timer.setCompleteCallback(null);
			}
			cameraPreview = null;
		}

		/** Returns the preview's frame index when it took the tick, else the callback's answer. */
		@Override
		public int onTick(TCTimer.TCTimerCallback callback, boolean isTimeout, int tickCount, int totalTicks)
		{
			int result = -1;
			CameraPreview preview = cameraPreview;
			if (preview != null)
			{
				result = preview.onTick(preview, isTimeout, tickCount, totalTicks);
			}
			TCTimer.TCTimerCallback screen = timerCallback;
			if (screen != null)
			{
				int ret = screen.onTick(screen, isTimeout, tickCount, totalTicks);
				if (result < 0)
				{
					result = ret;
				}
			}
			return result;
		}
	}
}
