/*
 * Runnable that starts the React application in the activity's root view, then refreshes the
 * module contexts and marks the activity as needing a refresh. The start is skipped when
 * BitAppInstanceManager returns no instance, but the two refresh steps run in either case.
 */
package unnamed;

import com.syteria.app.QZoneAppInterface;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.react.QzoneReactPackage;
import com.syteria.react.activity.QzoneBaseRNActivity;
import com.tencent.bitapp.manager.BitAppInstanceManager;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class ReactAppStartTask implements Runnable {
    final QzoneBaseRNActivity activity;

    public ReactAppStartTask(QzoneBaseRNActivity activity) {
        this.activity = activity;
        if (!NotDoVerifyClasses.sForceLoadMobileQQ) {
            return;
        }
        MobileQQ.class.getName();
    }

    public void run() {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HWjlKFwHtp9Sm5+uMen1EbYnrsaQkSWU6RbnYGCzmD0MCqkHy9LnM1lJSAZBMMpDfrMVBs0SB2ysMf/RE3t3PLo");
        BitAppInstanceManager localBitAppInstanceManager = BitAppInstanceManager.getInstance();
        // reactAppStarted is set only after startReactApplication returns, so it is left unchanged
        // when the manager is null or the start throws.
        if (localBitAppInstanceManager != null) {
            QzoneBaseRNActivity.getReactRootView(this.activity).startReactApplication(localBitAppInstanceManager, String.valueOf(this.activity.getBundleId()), this.activity.getInitialProps());
            QZoneAppInterface.reactAppStarted = true;
        }
        QzoneReactPackage.refreshModulesContext(this.activity);
        QzoneBaseRNActivity.setNeedRefresh(this.activity, true);
    }
}
