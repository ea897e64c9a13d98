/*
 * Runnable that reports a TimeCostTrace's name, begin time, end time and detail to
 * PerformanceMonitorEnvImpl, then resets the trace.
 */
package unnamed;

import com.syteria.app.PerformanceMonitorEnvImpl;
import com.syteria.common.activities.base.BaseActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.PreciseLogCat_raven;

import cooperation.qzone.util.TimeCostTrace;

import mqq.app.MobileQQ;

public class PerformanceReportTask implements Runnable
{

    /**
     * Shared with the code that built the task; run reads it and then resets it.
     */
    final TimeCostTrace timeTrace;
    final BaseActivity activity;

    public PerformanceReportTask(BaseActivity activity, TimeCostTrace trace)
    {
        this.activity = activity;
        this.timeTrace = trace;
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
        {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run()
    {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bYPmYhBdXmOkkncjL7f6bqqsmM5DZ/tWOOzDWZJeCvTXJjGrEpZJBTzd4zsb1zfI2Oo2ESbjALkbedVDqVSX8KOXVQkyLNxo/uAh1jE4T9P6OdVDqVSX8KOMhtRj34nAclz7deEysyTP3dDlDxS9tMkBkcJkiPPwRc=");
        // All four values are read before the reset below, so the report uses the measured span.
        PerformanceMonitorEnvImpl.report(timeTrace.getName(), timeTrace.beginTime, timeTrace.endTime, timeTrace.detail);
        // Reset comes after the report so that the report call still sees the recorded fields.
        timeTrace.reset();
    }
}
