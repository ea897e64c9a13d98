/*
 * When run, reports the trace's name, start time, end time and tag to the performance monitor,
 * then stops the trace. Every value is read from the trace at run time, before stop is called on
 * it.
 */
package unnamed;

import com.syteria.app.PerformanceMonitorEnvImpl;
import com.syteria.common.activities.base.BaseActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import cooperation.qzone.util.TimeCostTrace;

import mqq.app.MobileQQ;

public class TimeCostTraceRunnable implements Runnable
{

	final BaseActivity activity;
	final TimeCostTrace trace;

	public TimeCostTraceRunnable(BaseActivity activity, TimeCostTrace trace)
	{
		this.activity = activity;
		this.trace = trace;

		if(NotDoVerifyClasses.sForceLoadMobileQQ)
			MobileQQ.class.getName();
	}

	@Override
	public void run()
	{
		PerformanceMonitorEnvImpl.report(this.trace.getName(), this.trace.startTime,
				this.trace.endTime, this.trace.traceTag);
		this.trace.stop();
	}
}
