/*
 * Listens for the photo mode sync broadcast, reloads the shared static photo mode from
 * multi-process config, and asks the activity to redraw its adapter.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import cooperation.qzone.LocalMultiProcConfig;

import mqq.app.MobileQQ;

public class SyncNoPhotoReceiver extends BroadcastReceiver {

    public SyncNoPhotoReceiver(QZoneBaseFeedActivity activity) {
        this.activity = activity;

        if(NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent.getAction().equals("com.tencent.qq.syncNoPhotoSetting")) {
            // Falls back to 0 when no value is stored. The field is static, so every feed activity
            // sees the new mode.
            QZoneBaseFeedActivity.cachedPhotoMode = LocalMultiProcConfig.getInt("QzoneSetPhotoMode", 0);
            this.activity.notifyAdapter(this.activity.adapter);
        }

    }

    final QZoneBaseFeedActivity activity;

}
