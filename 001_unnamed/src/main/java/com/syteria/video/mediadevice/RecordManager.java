package com.syteria.video.mediadevice;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.video.common.ErrorCenter;
import com.syteria.video.common.TCTimer;
import com.tencent.maxvideo.mediadevice.AVCodec;

import mqq.app.MobileQQ;

public class RecordManager
{
	private TCTimer timer;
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
}
