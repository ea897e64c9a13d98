/*
 * Handler for the message list activity that turns message 1 into a request for more items through
 * doGetMore2.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.syteria.qun.ui.activity.QzoneQunMsgbListActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class QunMsgListHandler extends Handler
{

    /**
     * The no-looper Handler constructor binds to the Looper of the thread that creates this
     * handler.
     */
    public QunMsgListHandler(QzoneQunMsgbListActivity qzonequnmsgblistactivity)
    {
        activity = qzonequnmsgblistactivity;
    }

    public void handleMessage(Message message)
    {
        CrowdLogCat.getInstance().logCall(this, "xuHq0qG73HXV8yz5+M0W8vKcQnR5Euu9OVb1NmmPoLR/N2UAbsiG2B48zdb2/LEeuTL+bQck2gFFwMLk39LRqRMfizVRm5ino8qRw9E42h2llJ0OdwdLlP96xmVdDNyd", 1);
        switch(message.what)
        {
        case 1: // '\001'
            activity.doGetMore2();
            break;
        }
        // Every message, handled or not, is then passed on to Handler.handleMessage.
        super.handleMessage(message);
        return;
    }

    final QzoneQunMsgbListActivity activity;
}
