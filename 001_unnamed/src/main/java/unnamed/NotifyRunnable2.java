/*
 * Runnable that captures one notification (a target object, a what code and arguments) at
 * construction and hands it to the activity's dispatchNotify when run. Any exception from that
 * dispatch is caught and logged with the activity's log tag and the exception message, so the
 * thread running it never sees the failure.
 */
package unnamed;

import com.syteria.feed.ui.activity.QZoneOtherFeedbaseActivity;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class NotifyRunnable2 implements Runnable
{
	public NotifyRunnable2(QZoneOtherFeedbaseActivity qZoneOtherFeedbaseActivity, Object object, int what,Object[] args) {
		this.activity = qZoneOtherFeedbaseActivity;
        this.target = object;
        this.what = what;
        this.args = args;
	}
	
	final QZoneOtherFeedbaseActivity activity;
	final Object target;
	final int what;
	final Object[] args;

	@Override
	public void run() {
		CrowdLogCat.getInstance().log(this,"xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodbxeN4zAdQjmLXxmNEl5H9kSdyMvt/puqpOdPt8p1CQyoy9+DfBX1sevKsOHQzqymJ6Vdmqs0huL9L0CmUzafTa", 1);
        try
        {
            // All four values are final, so running the same instance again repeats exactly the
            // same dispatch.
            QZoneOtherFeedbaseActivity.dispatchNotify(this.activity,target, what, args);
            return;
        }
        catch (Exception localException)
        {
            QZLog.e("QZLog", this.activity.logTag + " onNotify() Exception" + localException.getMessage());
        }
    }
}
