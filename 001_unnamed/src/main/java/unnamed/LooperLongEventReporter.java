/*
 * Handles each looper message reported as too long by collecting the stack samples taken between
 * its start and end times. When samples exist, it formats wall and CPU time, CPU usage over that
 * window, total CPU and the stacks, and appends the text to the looper log file.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.performancemonitor.MonitorManager;
import com.tencent.component.performancemonitor.cpu.CPUMonitor;
import com.tencent.component.performancemonitor.log.UploadLogFormat;
import com.tencent.component.performancemonitor.log.WriteLogFile;
import com.syteria.log.performance.loopermonitor.LongMessageEventListener;

import java.util.ArrayList;

import mqq.app.MobileQQ;

/**
 * 将当前长事件的卡顿堆栈上报
 */
public class LooperLongEventReporter implements LongMessageEventListener
{
	final MonitorManager manager;
	
	public LooperLongEventReporter(MonitorManager manager)
	{
		this.manager = manager;
		// dalvik pre-verification workaround
		if (NotDoVerifyClasses.sForceLoadMobileQQ)
		{
			MobileQQ.class.getName();
		}
	}

	@Override
    public void onLongMessage(long startMs, long endMs, long startCpuMs, long endCpuMs)
    {
		// Any Throwable from sampling, formatting or writing is caught and printed, so a failure
		// never propagates back into the looper monitor that called this listener.
		try
		{
	        ArrayList stackTraceInfos = MonitorManager.getThreadStackGetter(manager).getSamplesBetween(startMs, endMs);
	        
	        // A null or empty sample list means nothing was captured for that window, and no log
	        // entry is written.
	        if(stackTraceInfos != null && stackTraceInfos.size() > 0)
	        {
				UploadLogFormat format = new UploadLogFormat();
				format.appendTimeCost(startMs, endMs, startCpuMs, endCpuMs);
				format.appendCpuRate(CPUMonitor.getCpuUsage(startMs, endMs));
				format.appendCpuTotal(CPUMonitor.getCpuTotal());
				format.appendStack(stackTraceInfos);
				
				WriteLogFile.writeLooperLog(format.toString());
	        }
		}
		catch(Throwable e)
		{
			e.printStackTrace();
		}
    }
}
