/*
 * Holds the background HandlerThread for a performance monitor module, together with its Looper
 * and a Handler bound to that looper, all set up once in the constructor.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class MonitorThreadHolder
{
	public HandlerThread handlerThread = null;
	private Handler handler = null;
	private Looper looper = null;
	
	public MonitorThreadHolder(String moduleName, HandlerThread handlerThread)
	{
		// dalvik pre-verification workaround
		if (NotDoVerifyClasses.sForceLoadMobileQQ)
		{
			MobileQQ.class.getName();
		}
		// A supplied thread is reused as given, and otherwise a new one named after the module is
		// created and started here. HandlerThread.getLooper waits for a started thread's looper
		// but returns null if the thread is not alive, so a supplied thread must already be
		// started.
		if(handlerThread != null)
			this.handlerThread = handlerThread;
		else
		{
			this.handlerThread = new HandlerThread("Acme_PerformanceMonitorThread_" + moduleName);
			this.handlerThread.start();
		}
		
		looper = this.handlerThread.getLooper();
		handler = new Handler(looper);
	}
	
	public Looper getLooper()
	{
		return looper;
	}
	
	public Handler getHandler()
	{
		return handler;
	}
}
