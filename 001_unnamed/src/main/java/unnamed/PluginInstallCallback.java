package unnamed;

import android.content.Intent;

import com.syteria.livevideo.LiveVideoUtil;
import com.tencent.mobileqq.pluginsdk.PluginBaseInfo;
import com.tencent.mobileqq.pluginsdk.PluginManagerClient;
import com.tencent.mobileqq.pluginsdk.PluginManagerHelper;
import com.tencent.qphone.base.util.BaseApplication;

/**
 * Answer of the host's plug-in manager when the live video process is to be started again: an
 * installed live video plug-in is remembered and its process started; otherwise the host is asked
 * to install the plug-in.
 */
public class PluginInstallCallback implements PluginManagerHelper.OnPluginManagerLoadedListener {
    static final String PLUGIN_APK = "qzone_live_video_plugin.apk";

    @Override
    public void onPluginManagerLoaded(PluginManagerClient client) {
        PluginBaseInfo info = client != null ? client.queryPlugin(PLUGIN_APK) : null;
        if (info != null && info.mState == PluginBaseInfo.STATE_INSTALLED) {
            LiveVideoUtil.isPluginInstalled = true;
            LiveVideoUtil.onLiveVideoIdle();
        } else {
            BaseApplication.getContext().sendBroadcast(new Intent("com.syteria.try_to_install_qzone_live_plugin"), "com.qidian.permission");
        }
    }
}
