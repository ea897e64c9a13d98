/*
 * Runnable that starts the first feed load for the message list activity and then sends message 1
 * to the activity's handler.
 */
package unnamed;

import com.syteria.qun.ui.activity.QzoneQunMsgbListActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class QunMsgListLoadTask
    implements Runnable
{

    public QunMsgListLoadTask(QzoneQunMsgbListActivity qzonequnmsgblistactivity)
    {
        activity = qzonequnmsgblistactivity;
    }

    public void run()
    {
        CrowdLogCat.getInstance().logCall(this, "xuHq0qG73HXV8yz5+M0W8vKcQnR5Euu9OVb1NmmPoLR/N2UAbsiG2B48zdb2/LEeuTL+bQck2gGigKArQPCqGrczjOne9o0zw7V8eGprHk5KpJ97RFp+zUqCiy2u0zEhSgG+9kT+243yHN4ekUbrptQ6/k8YCwcjd0OUPFL20yQGRwmSI8/BFw==", 1);
        // The first load of the list; its result comes back to the activity's handler.
        com.syteria.qun.ui.activity.QzoneQunMsgbListActivity.getFeedsService(activity).loadFeeds(activity.getHandler(), null);
        // In QunMsgListHandler, message 1 calls doGetMore2, so the load request is followed by a
        // request for more items.
        activity.getHandler().sendEmptyMessage(1);
    }

    final QzoneQunMsgbListActivity activity;
}
