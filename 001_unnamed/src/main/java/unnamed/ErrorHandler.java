/*
 * Handler for the upload screen that treats message code 999969 specially and ignores null
 * messages. For 999969 it clears queued copies of that code, marks the limit toast as shown, and
 * lets the activity's resultHandler process the same message. It then starts the upload. Every
 * other message goes to the activity's dispatchMessage.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class ErrorHandler extends Handler {
    final QZoneUploadPhotoActivity activity;

    public ErrorHandler(QZoneUploadPhotoActivity qZoneUploadPhotoActivity) {
        this.activity = qZoneUploadPhotoActivity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public void handleMessage(Message msg) {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rkF/L10qO+9Y0H5/y1LkZg7cnm+3GMCQ0pWFfPFw87uUE287rQGSY9UDD3OA+TWZkt/3U5wcCNq6cx8yY5rD4s461sfMQpl1vw==");
        if (msg != null) {
            switch (msg.what) {
                case 999969:
                    // Copies of 999969 still waiting in this handler's queue are dropped, so they
                    // will not reach doUpload again later.
                    super.removeMessages(999969);
                    QZoneUploadPhotoActivity.accessSetLimitToastShown(this.activity, true);
                    this.activity.resultHandler.handleMessage(msg);
                    // doUpload runs only after resultHandler has processed the message, so it sees
                    // whatever that handler changed on the activity.
                    this.activity.doUpload();
                    return;
                default:
                    this.activity.dispatchMessage(msg);
                    return;
            }
        }
    }
}
