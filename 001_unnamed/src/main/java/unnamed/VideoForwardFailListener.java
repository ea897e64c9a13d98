/*
 * Reports a failed launch of the video recording screen by showing the failure message as a toast
 * through the cover environment.
 */
package unnamed;

import android.app.Activity;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.covercomponent.env.CoverEnv;

import cooperation.qzone.QZoneVideoCommonUtils;

import mqq.app.MobileQQ;

class VideoForwardFailListener implements QZoneVideoCommonUtils.onForwardVideoActivityFailedListener {
    final VideoCoverActionListener owner;

    VideoForwardFailListener(VideoCoverActionListener owner) {
        this.owner = owner;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public void onForwardVideoActivityFailed(Activity activity, String message) {
        // The message is shown exactly as received.
        CoverEnv.showToast(message);
    }
}
