/*
 * Reacts to the video play setting broadcast by turning the stored boolean into a numeric setting
 * on the feed activity class, then re-notifying the adapter.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.config.LocalConfig;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class VideoPlaySettingReceiver extends BroadcastReceiver {

    public VideoPlaySettingReceiver(QZoneBaseFeedActivity activity) {
        this.activity = activity;

        if(NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent.getAction().equals("com.tencent.qq.VideoPlaySetting")) {
            // True, or a missing key, which defaults to true, maps to 1; false maps to 0.
            QZoneBaseFeedActivity.setVideoPlaySetting(!LocalConfig.getBoolean("Qzone_setVideoplay", true)?0:1);
            this.activity.notifyAdapter(this.activity.adapter);
        }

    }

    final QZoneBaseFeedActivity activity;
}
