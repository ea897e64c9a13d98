/*
 * Forwards any click on the visitor-info view to the FeedDetailVisitorInfo handler as message 8
 * with no payload; the clicked view is not inspected.
 */
package unnamed;

import android.os.Message;
import android.view.View;

import com.syteria.detail.ui.component.FeedDetailVisitorInfo;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class VisitorInfoClickListener implements View.OnClickListener
{
    final FeedDetailVisitorInfo visitorInfo;

    public VisitorInfoClickListener(FeedDetailVisitorInfo visitorInfo)
    {
        this.visitorInfo = visitorInfo;
    }

    @Override
    public void onClick(View view)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfsNC3tgQYwKvbrJMBaeGSMTukKLp5E2uYcljJE9r0w0zNPKw0VwsaN2Bx0Eyb48Ian5lw//Hy7MqIJKda5t6IzwCpEjnHhQ6Bp4rwPz+MVS9", 0);
        // A fresh Message is allocated here rather than taken from the pool with Message.obtain.
        Message message = new Message();
        message.what = 8;
        FeedDetailVisitorInfo.handlerOf(visitorInfo).sendMessage(message);
    }
}
