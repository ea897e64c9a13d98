/*
 * Stores the video-play switch under "Qzone_setVideoplay" in LocalConfig, with no uin in the key,
 * and announces the change with a broadcast.
 */
package unnamed;

import android.widget.CompoundButton;

import com.syteria.config.LocalConfig;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.setting.QZoneSettingManager;
import com.syteria.util.broadcast.BroadcastManager;

import mqq.app.MobileQQ;

public class VideoPlaySwitchListener implements android.widget.CompoundButton.OnCheckedChangeListener {

    final QZoneSettingManager manager;

    public VideoPlaySwitchListener(QZoneSettingManager manager) {
        this.manager = manager;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The broadcast is sent before putBool stores the new value, and isChecked is not passed
        // to it.
        BroadcastManager.getInstance().sendVideoPlaySettingBroadcast();
        LocalConfig.putBool("Qzone_setVideoplay", isChecked);
    }
}
