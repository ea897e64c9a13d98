/*
 * Runnable that, when run, passes its stored item, position and extra arguments to the message
 * list activity's feed click handling.
 */
package unnamed;

import com.syteria.qun.ui.activity.QzoneQunMsgbListActivity;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class QunMsgListDispatchTask
    implements Runnable
{

    public QunMsgListDispatchTask(QzoneQunMsgbListActivity qzonequnmsgblistactivity, Object obj, int i, Object aobj[])
    {
        activity = qzonequnmsgblistactivity;
        data = obj;
        position = i;
        args = aobj;
    }

    /**
     * Only BusinessFeedData values are acted on; any other data, including null, makes the task do
     * nothing.
     */
    public void run()
    {
        CrowdLogCat.getInstance().logCall(this, "xuHq0qG73HXV8yz5+M0W8vKcQnR5Euu9OVb1NmmPoLR/N2UAbsiG2B48zdb2/LEeuTL+bQck2gH0yemY/fqcXhvRrIAzPgFa45LmyIMRyZkJkUPx9Y5H98xRscquykUN", 1);
        try
        {
            // A click on a feed of the list opens it, as the screen's feed click action does.
            if (data instanceof com.syteria.proxy.feedcomponent.model.BusinessFeedData)
                activity.handleFeedClickAction((com.syteria.proxy.feedcomponent.model.BusinessFeedData)data, position, false, args);
            return;
        }
        catch(Exception exception)
        {
            // Any exception from the click handling is caught and logged under the activity's tag,
            // so it does not reach the thread running this task.
            QZLog.e(activity.logTag, exception.getMessage(), exception);
        }
    }

    final Object args[];
    final Object data;
    final int position;
    final QzoneQunMsgbListActivity activity;
}
