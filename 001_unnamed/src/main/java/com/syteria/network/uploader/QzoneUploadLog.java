/*
 * Adapts the upload library's IUploadLog calls onto QZLog. It maps v to verbose, i to info, w to
 * warn and e to error, and sends d to info as well. Each method reports itself to CrowdLogCat
 * first and then returns 0 whatever QZLog does, so the int result never carries any information.
 */
package com.syteria.network.uploader;

import com.syteria.util.QZLog;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.upload.uinterface.IUploadLog;

public class QzoneUploadLog
        implements IUploadLog
{
    public int v(String tag, String msg)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HV/SFqkDT6tWLcj0UFgy2Moa1a4lVmpmdLSafYO53G7gIIoAx+ZpllX6UgG1BSdbjIaM8fYKL7cki7CGq1gjpVH", 0);
        // Forwarded unchanged to QZLog.verbose.
        QZLog.verbose(tag, msg);
        return 0;
    }

    public int v(String tag, String msg, Throwable tr)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HV/SFqkDT6tWLcj0UFgy2Moa1a4lVmpmdLSafYO53G7gIIoAx+ZpllX6UgG1BSdbjIH2pwGaiLsEpx0oBqxxJuFl6HorICYViA=", 0);
        QZLog.verbose(tag, msg, tr);
        return 0;
    }

    public int d(String tag, String msg)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HV/SFqkDT6tWLcj0UFgy2Moa1a4lVmpmdLSafYO53G7gIIoAx+ZpllXivm70tBzwkMaM8fYKL7cki7CGq1gjpVH", 0);
        // Debug messages are logged at info level under the fixed tag "QZLog", with the caller's
        // tag prefixed to the message. For example, d("Upload", "start") logs "Upload|start".
        QZLog.info("QZLog", tag + "|" + msg);
        return 0;
    }

    public int d(String tag, String msg, Throwable tr)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HV/SFqkDT6tWLcj0UFgy2Moa1a4lVmpmdLSafYO53G7gIIoAx+ZpllXivm70tBzwkMH2pwGaiLsEpx0oBqxxJuFl6HorICYViA=", 0);
        // Same tag-prefixing as the two-argument d, with the throwable passed along.
        QZLog.info("QZLog", tag + "|" + msg, tr);
        return 0;
    }

    public int i(String tag, String msg)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HV/SFqkDT6tWLcj0UFgy2Moa1a4lVmpmdLSafYO53G7gIIoAx+ZpllXo4//EXoPpxIaM8fYKL7cki7CGq1gjpVH", 0);
        QZLog.info(tag, msg);
        return 0;
    }

    public int i(String tag, String msg, Throwable tr)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HV/SFqkDT6tWLcj0UFgy2Moa1a4lVmpmdLSafYO53G7gIIoAx+ZpllXo4//EXoPpxIH2pwGaiLsEpx0oBqxxJuFl6HorICYViA=", 0);
        QZLog.info(tag, msg, tr);
        return 0;
    }

    public int w(String tag, String msg)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HV/SFqkDT6tWLcj0UFgy2Moa1a4lVmpmdLSafYO53G7gIIoAx+ZpllXjGVOq9mQU0QaM8fYKL7cki7CGq1gjpVH", 0);
        QZLog.warn(tag, msg);
        return 0;
    }

    public int w(String tag, Throwable tr)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HV/SFqkDT6tWLcj0UFgy2Moa1a4lVmpmdLSafYO53G7gIIoAx+ZpllXjGVOq9mQU0TDtUdRXQiAtFy+DQVAZx6q", 0);
        // Passes null as the message and forwards only the tag and the throwable.
        QZLog.warn(tag, null, tr);
        return 0;
    }

    public int w(String tag, String msg, Throwable tr)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HV/SFqkDT6tWLcj0UFgy2Moa1a4lVmpmdLSafYO53G7gIIoAx+ZpllXjGVOq9mQU0QH2pwGaiLsEpx0oBqxxJuFl6HorICYViA=", 0);
        QZLog.warn(tag, msg, tr);
        return 0;
    }

    public int e(String tag, String msg)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HV/SFqkDT6tWLcj0UFgy2Moa1a4lVmpmdLSafYO53G7gIIoAx+ZpllXkE07I/kS9W4aM8fYKL7cki7CGq1gjpVH", 0);
        // Forwarded unchanged to QZLog.error; the three-argument overload below adds the
        // throwable.
        QZLog.error(tag, msg);
        return 0;
    }

    public int e(String tag, String msg, Throwable tr)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HV/SFqkDT6tWLcj0UFgy2Moa1a4lVmpmdLSafYO53G7gIIoAx+ZpllXkE07I/kS9W4H2pwGaiLsEpx0oBqxxJuFl6HorICYViA=", 0);
        QZLog.error(tag, msg, tr);
        return 0;
    }
}
