/*
 * Samples image-load outcomes and puts a statistic for every tenth report call into the shared
 * statistics collector. The sampling counter advances on each call before any check, so null or
 * cancelled results still use up turns. Each record carries a result code derived from the error's
 * class name and a detail string joining the source with the exception's name and stack trace.
 */
package com.syteria.component.cache.image;

import android.util.Log;

import com.syteria.common.account.LoginData;
import com.syteria.statistic.StatisticCollector;
import com.syteria.statistic.access.WnsKeys;
import com.syteria.statistic.access.concept.Statistic;

import cooperation.qzone.QUA;

import java.util.concurrent.atomic.AtomicInteger;

import unnamed.StringBuilderThreadLocal;

public class ImageLoadReporter implements ImageLoader.ReportHandler
{
    private static final int REPORT_SAMPLE_INTERVAL = 10;

    private static final int RESULT_CODE_SUCCEED = 0;
    private static final int RESULT_CODE_FAILED_UNKNOWN = -1;

    private static final String REPORT_COMMAND = "qzonenewservice.imagedecode";
    private static final String TAG = "ImageLoadReporter";

    private final AtomicInteger requestCounter = new AtomicInteger(0);

    /**
     * The shared counter climbs to 10, then is reset to 0 and the call is chosen, so calls 10, 20,
     * 30 and so on qualify.
     */
    private boolean shouldReport()
    {
        boolean on = false;

        if (requestCounter.incrementAndGet() >= REPORT_SAMPLE_INTERVAL)
        {
            requestCounter.set(0);
            on = true;
        }

        return on;
    }

    @Override
    public void report(ImageLoader.Request request, Result result)
    {
        boolean valid = shouldReport();
        // A chosen call whose request or result is null or cancelled is dropped, and the counter
        // has already been reset for it.
        if(!valid || request == null || result == null || result.isCancelled()) return;

        final StatisticCollector collector = StatisticCollector.getInstance();
        Statistic s = collector.getStatistic();

        s.setValue(WnsKeys.CommandId, REPORT_COMMAND);
        s.setValue(WnsKeys.ResultCode_i, convertResultCode(request, result));
        s.setValue(WnsKeys.Detail, convertDetail(request, result));
        s.setValue(WnsKeys.TimeCost, 0);
        s.setValue(WnsKeys.AppId, collector.getAppId());
        s.setValue(WnsKeys.ReleaseVersion, collector.getReleaseVersion());
        s.setValue(WnsKeys.ToUIN, LoginData.getInstance().getUin());
        s.setValue(WnsKeys.Qua, QUA.getQUA3());
        s.setValue(WnsKeys.Build, "2155");

        collector.put(s);
    }

    /**
     * Success gives 0. A failure gives the hash of the exception's simple class name, so each
     * exception class has a fixed code; a failure with no error gives -1.
     */
    private static int convertResultCode(ImageLoader.Request request, Result result)
    {
        int resultCode = RESULT_CODE_FAILED_UNKNOWN;
        if (result.isSuccess())
        {
            resultCode = RESULT_CODE_SUCCEED;
        }
        else
        {
            final Throwable e = result.getError();
            String exceptionName = convertExceptionName(e);
            if (exceptionName != null)
            {
                resultCode = exceptionName.hashCode();
            }
        }

        return resultCode;
    }

    private static ThreadLocal sLocalStringBuilder = new StringBuilderThreadLocal();

    private static String convertDetail(ImageLoader.Request request, Result result)
    {
        // One builder per thread, emptied after each use so the next call starts clean; a success
        // yields "url:<source>,exname:null,exdetail:null".
        final StringBuilder sb = (StringBuilder) sLocalStringBuilder.get();

        sb.append("url:").append(request.source).append(',');

        final Throwable e = result.getError();
        sb.append("exname:").append(convertExceptionName(e)).append(',');
        sb.append("exdetail:").append(convertExceptionDetail(e));

        final String detail = sb.toString();
        sb.delete(0, sb.length());

        return detail;
    }

    private static String convertExceptionName(Throwable e)
    {
        return (e == null) ? null : e.getClass().getSimpleName();
    }

    private static String convertExceptionDetail(Throwable e)
    {
        return (e == null) ? null : Log.getStackTraceString(e);
    }
}
