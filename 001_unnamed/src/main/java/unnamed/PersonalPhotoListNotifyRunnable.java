/*
 * Carries one service notification made of result data, a type code and extra arguments, all
 * captured at construction. When run, it hands them to the activity's dispatch method. Any
 * exception from that dispatch is caught and logged with its message, so run never throws.
 */
package unnamed;

import com.syteria.album.ui.activity.QZonePersonalPhotoListActivity;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class PersonalPhotoListNotifyRunnable
    implements Runnable
{

    final QZonePersonalPhotoListActivity activity;
    final Object args[];
    final Object data;
    final int type;

    public void run()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHy5Mv5tByTaAfTJ6Zj9+pxeG9GsgDM+AVrjkubIgxHJmQmRQ/H1jkf3zFGxyq7KRQ0=", 1);
        try
        {
            QZonePersonalPhotoListActivity.dispatchServiceResult(activity, data, type, args);
            return;
        }
        catch (Exception exception)
        {
            // The exception message is appended right after the fixed text with no separator, and
            // a null message appears as "null".
            QZLog.e("QZLog", (new StringBuilder()).append("QZonePersonalPhotoListActivity onNotify() Exception").append(exception.getMessage()).toString());
        }
    }

    public PersonalPhotoListNotifyRunnable(QZonePersonalPhotoListActivity qzonepersonalphotolistactivity, Object obj, int i, Object aobj[])
    {
        super();
        activity = qzonepersonalphotolistactivity;
        data = obj;
        type = i;
        args = aobj;
    }
}
