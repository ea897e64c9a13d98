/*
 * Turns connectivity callbacks into message 86 on the activity's handler, with the new state boxed
 * as a Boolean and delivered after 3000 ms. Each callback first removes any pending message 86, so
 * a burst of changes yields only the last state.
 */
package unnamed;

import android.os.Message;

import com.syteria.common.activities.base.BaseActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.PreciseLogCat_raven;

import cooperation.qzone.util.NetworkState;

import mqq.app.MobileQQ;

public class NetworkStateListener implements NetworkState.NetworkStateListener
{
    final BaseActivity activity;

    public NetworkStateListener(BaseActivity activity)
    {
        this.activity = activity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
        {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onNetworkStateChanged(boolean connected)
    {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bYPmYhBdXmOkkncjL7f6bqqkd9Hxq/UhMNdB9I+uCX2nGoJ/eq4T7bhn0bHFkrrk4K3I/8b/6+DKqi71wSoJFAMasqwIIFLAfGAQZRRTibFkA==");
        QZLog.info("QZLog", activity.logTag + "\t onNetworkConnect() connected: " + connected);
        // Debounce: if the network goes off at t=0 and on at t=1s, the first message is removed
        // and a single "connected" message arrives at t=4s.
        activity.handler.removeMessages(86);
        Message msg = Message.obtain();
        msg.what = 86;
        // Autoboxed to Boolean, the type that ActivityHandler's case 86 casts back.
        msg.obj = connected;
        activity.handler.sendMessageDelayed(msg, 3000L);
    }

}
