/*
 * Runnable bound to one permission-setting activity; each run writes a PreciseLogCat_raven entry,
 * shows a toast and then has the activity re-render its views.
 */
package unnamed;

import com.syteria.common.activities.base.BaseActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.permissionsetting.ui.activities.QZoneSinglePermissionSettingActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

/**
 * Shows a fixed toast message, then refreshes the activity's views through callRefreshViews.
 */
public class DelayedRefreshTask implements Runnable {
    final QZoneSinglePermissionSettingActivity activity;

    public DelayedRefreshTask(QZoneSinglePermissionSettingActivity activity) {
        this.activity = activity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public void run() {
        // Logging runs first, so the entry is written even if the toast or refresh later throws.
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXKZZjA2VQ9WTrG34Okl9YqSALtPWyzBoKX+pgO1pKPlruM3NOc6s35hGnI5ZI1m5zsSyfhMSgGJ+iyZEvV12ZjBHjCXQ5euHLrzjG+qiCH9vct7MRO/6vDthIttmnhGVxE3vb0X9Jiey7CGq1gjpVH");
        // The toast text comes from a string resource id; the refresh runs only after showToast
        // returns.
        this.activity.showToast(2131366786);
        QZoneSinglePermissionSettingActivity.callRefreshViews(this.activity);
    }
}
