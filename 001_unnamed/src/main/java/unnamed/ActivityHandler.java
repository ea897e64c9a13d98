/*
 * Routes messages posted to a BaseActivity's handler into the activity's callbacks, choosing the
 * action by msg.what. The two result codes are unpacked into a QZoneResult and also forwarded.
 * Code 86 reports connectivity. Codes -88 and -4015 act only while the activity is not finishing.
 * Code 0 signals that initialisation has finished, and any other code goes to the activity's own
 * dispatchMessage.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.syteria.common.activities.base.BaseActivity;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.CreditLevelMonitor;
import com.syteria.util.JinYanUtils;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class ActivityHandler extends Handler
{

    /**
     * The activity that receives every callback below; it is set once, in the constructor.
     */
    final BaseActivity activity;


    public ActivityHandler(BaseActivity activity)
    {
        this.activity = activity;
        // Refers to the MobileQQ class only when the static flag is set, and the returned name is
        // thrown away.
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
        {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void handleMessage(Message msg)
    {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bYPmYhBdXmOkkncjL7f6bqqqQ2tKLVsmJ51OC60YaAmlT6iaimwjo+fWmx2WpkiaJvIXyl2dhJziQ==");
        // A null message is dropped without any callback.
        if (msg != null)
        {
            // Both result codes are unpacked when possible and also passed on to
            // the activity's dispatchMessage, even when unpacking gives null.
            switch (msg.what)
            {
            case 999902:
            case 999914:
                QZoneResult result = QZoneResult.unpack(msg);

                if (result != null)
                {
                    activity.onResultReceived(result);
                }

                activity.dispatchMessage(msg);
                break;
            case 86:
                // Expects obj to hold a Boolean, which is what NetworkStateListener posts under
                // this code; any other type fails the cast.
                boolean connected = ((Boolean) msg.obj).booleanValue();
                activity.onNetworkChanged(connected);
                break;
            case -88:
                // A finishing activity gets no credit-level callback; obj is cast to String.
                if (!activity.isFinishing())
                {
                    CreditLevelMonitor.getInstance().onCreditLevelResult(activity, (String) msg.obj);
                }
                break;
            case 0:
                // Code 0 needs no payload.
                activity.onAfterInit();
                break;
            case -4015:
                if (!activity.isFinishing())
                {
                    JinYanUtils.showJinYanTip(activity);
                }
                break;
            // Unrecognised codes are handed to the activity unchanged.
            default:
                activity.dispatchMessage(msg);
                break;
            }
        }
    }
}
