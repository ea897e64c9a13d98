/*
 * Turns network state changes into a delayed message, code 86, on the activity's handler.
 * BaseActivityHandler passes that message to onNetStateChanged2.
 */
package unnamed;

import android.os.Message;

import com.syteria.common.activities.base.BaseActivity;
import com.syteria.network.NetworkState.NetworkStateListener;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class NetworkStateMessenger implements NetworkStateListener {
    final BaseActivity activity;

    public NetworkStateMessenger(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNetworkStateChanged(boolean available) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bYPmYhBdXmOkkncjL7f6bqqkd9Hxq/UhMNdB9I+uCX2nGoJ/eq4T7bhn0bHFkrrk4K3I/8b/6+DKqi71wSoJFAMasqwIIFLAfGAQZRRTibFkA==", 1);
        // Removing any pending code-86 message first debounces rapid changes. If the state changes
        // at 0 s and again at 1 s, only the second value is delivered, at 4 s.
        this.activity.handler.removeMessages(86);
        Message msg = Message.obtain();
        msg.what = 86;
        msg.obj = Boolean.valueOf(available);
        this.activity.handler.sendMessageDelayed(msg, 3000);
    }
}
