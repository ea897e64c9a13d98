/*
 * Shows one fixed toast message, looked up by its string resource id, each time it runs.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.lbsv2.ui.QZoneMoodSelectLocation;
import com.syteria.util.ToastUtil;

import mqq.app.MobileQQ;

public class ShowToastTask implements Runnable {
    final QZoneMoodSelectLocation location;

    public ShowToastTask(QZoneMoodSelectLocation location) {
        this.location = location;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        ToastUtil.show(2131366741);
    }
}
