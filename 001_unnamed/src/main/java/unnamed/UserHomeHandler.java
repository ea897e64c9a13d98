/*
 * Handler for the user home activity that turns message 1 into a call to doRefresh2; other message
 * codes get only the base Handler handling.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.syteria.homepage.ui.activity.QZoneUserHomeActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class UserHomeHandler extends Handler
{

    final QZoneUserHomeActivity activity;

    public UserHomeHandler(QZoneUserHomeActivity qzoneuserhomeactivity)
    {
        // The no-argument Handler constructor binds to the creating thread's Looper, so doRefresh2
        // runs on that thread.
        super();
        activity = qzoneuserhomeactivity;
    }

    @Override
    public void handleMessage(Message message)
    {
        CrowdLogCat.getInstance().trace(this, "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID+gWCOMOMQhwMj5X2CnB8Nx96S03lv17LtOrZXzzb6DG2V135zhU/cCGnUBMAAgFkDmxKsTt78pxLsIarWCOlUc=", 1);
        switch (message.what)
        {
        case 1:
            activity.doRefresh2();
            break;

        default:
            break;
        }
        super.handleMessage(message);
    }
}
