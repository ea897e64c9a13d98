/*
 * Runnable that logs a fixed string through the CrowdLogCat singleton and then shows a toast given
 * by a fixed resource number.
 */
package unnamed;

import com.syteria.lbs.ui.activity.QZoneMoodSelectLocation;
import com.syteria.util.ToastUtil;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class LocationToastTask implements Runnable {
    final QZoneMoodSelectLocation location;

    public LocationToastTask(QZoneMoodSelectLocation location) {
        this.location = location;
    }

    @Override
    public void run() {
        // The log call runs before the toast, so each run is logged.
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVsE+krERHkavKcQnR5Euu9OVb1NmmPoLQWFdPJg6tVmxz78hWxEgj8rPaTthIMx223+ec9UX2SIbg/qbVOtU2Sbtmehj4awtXS9AplM2n02g==", 0);
        ToastUtil.show(2131561053);
    }
}
