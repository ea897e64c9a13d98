/*
 * Routes messages sent to a base activity's handler back into that activity. Code 0 runs its
 * after-init step, code 86 delivers a boolean network state, and any other code goes to the
 * activity's own dispatchMessage.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.syteria.common.activities.base.BaseActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class BaseActivityHandler extends Handler {
    final BaseActivity activity;

    public BaseActivityHandler(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bYPmYhBdXmOkkncjL7f6bqqqQ2tKLVsmJ51OC60YaAmlT6iaimwjo+fWmx2WpkiaJvIXyl2dhJziQ==", 1);
        // A null message is dropped without reaching the activity.
        if (msg != null) {
            switch (msg.what) {
                case 0:
                    this.activity.onAfterInit();
                    break;
                case 86:
                    // msg.obj must hold a Boolean, or the cast throws; NetworkStateMessenger posts
                    // code 86 in that form.
                    this.activity.onNetStateChanged2(((Boolean) msg.obj).booleanValue());
                    break;
                default:
                    this.activity.dispatchMessage(msg);
                    break;
            }
        }
    }
}
