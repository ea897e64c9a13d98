/*
 * Receives the failure callback when the video recording screen can't be opened from the cover
 * sheet, and reports the error text through CoverEnv.
 */
package unnamed;

import android.app.Activity;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.covercomponent.env.CoverEnv;

import cooperation.qzone.QZoneVideoCommonUtils;

import mqq.app.MobileQQ;

class ForwardVideoFailedListener implements QZoneVideoCommonUtils.onForwardVideoActivityFailedListener {
    final CoverSheetClickListener sheetListener;

    ForwardVideoFailedListener(CoverSheetClickListener listener) {
        this.sheetListener = listener;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public void onForwardVideoActivityFailed(Activity activity, String errorString) {
        // The error string goes to CoverEnv as it arrives, without any check.
        CoverEnv.reportForwardFailed(errorString);
    }
}
