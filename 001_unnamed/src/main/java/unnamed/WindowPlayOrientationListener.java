/*
 * Orientation listener that maps device angles to a window rotation offset and calls the manager
 * only when that offset changes.
 */
package unnamed;

import android.content.Context;
import android.view.OrientationEventListener;

import com.syteria.commoncode.module.windowplay.ui.QzoneVideoWindowPlayManager;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.qzoneplayer.util.PlayerUtils;

import mqq.app.MobileQQ;

public class WindowPlayOrientationListener extends OrientationEventListener {
    public WindowPlayOrientationListener(Context context) {
        super(context);
        // Class reference that keeps Dalvik from pre-verifying this class.
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onOrientationChanged(int orientation) {
        PlayerUtils.log(3, "QzoneVideoWindowPlayManager", "MyOrientationDetector.onOrientationChanged:" + orientation);
        int offset = QzoneVideoWindowPlayManager.getPendingOffset();
        // Angles below 15 or above 345 give 0, and this includes the -1 that
        // OrientationEventListener reports when the angle is unknown. Angles from 76 to 104 give 1
        // and angles from 246 to 284 give 3. Any other angle keeps the pending offset, so 180
        // changes nothing.
        if (orientation >= 15 && orientation <= 345) {
            if (orientation <= 75 || orientation >= 105) {
                if (orientation > 245 && orientation < 285) {
                    offset = 3;
                }
            } else {
                offset = 1;
            }
        } else {
            offset = 0;
        }
        // Comparing with the pending offset avoids repeated calls while the device stays within
        // one band.
        if (offset != QzoneVideoWindowPlayManager.getPendingOffset()) {
            QzoneVideoWindowPlayManager.onOrientationChanged(offset);
        }
    }
}
