/*
 * Runnable that asks QzoneReactManager to preload the bundle with id 23. Unlike the other tasks
 * here, it does not check whether the activity is finishing, and it never uses its stored activity
 * in run.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.homepage.ui.activity.QZoneUserHomeActivity;
import com.syteria.react.QzoneReactManager;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class UserHomeReactPreloadTask
        implements Runnable
{
    final QZoneUserHomeActivity activity;

    public UserHomeReactPreloadTask(QZoneUserHomeActivity activity)
    {
        this.activity = activity;
        // class verification hack
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run()
    {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID+gWCOMOMQhwMj5X2CnB8Ny0qWB4fjmK3whFf/wLhNcMIYJRvK3iBbz/j/NNY3TpYaDS9RKXGYgAC4d435l480uWmv2vobXE0qDS9RKXGYgA/nhKF1EDVVebCwX1OCTLxlPwmKH8Fitd");
        QzoneReactManager.get().preloadBundle(23);
    }
}
