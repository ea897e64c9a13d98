/*
 * Handler for message code 999969. It drops other queued 999969 messages, sets the activity's
 * limit-toast-shown flag, passes the same message on to the activity's resultHandler and then
 * starts the upload. Any other code goes to the activity's dispatchMessage.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;

import mqq.app.MobileQQ;

public class ForwardMessageHandler extends Handler {
    final QZoneUploadPhotoActivity activity;

    public ForwardMessageHandler(QZoneUploadPhotoActivity activity) {
        this.activity = activity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg != null) {
            switch (msg.what) {
                case 999969:
                    removeMessages(999969);
                    QZoneUploadPhotoActivity.accessSetLimitToastShown(this.activity, true);
                    // The result handler is called directly, not posted, so the result is applied
                    // before doUpload runs.
                    this.activity.resultHandler.handleMessage(msg);
                    this.activity.doUpload();
                    return;
                default:
                    this.activity.dispatchMessage(msg);
                    return;
            }
        }
    }
}
