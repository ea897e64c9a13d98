package unnamed;

import android.content.Intent;

import com.syteria.livevideo.LiveVideoUtil;
import com.tencent.mobileqq.pluginsdk.PluginBaseInfo;
import com.tencent.mobileqq.pluginsdk.PluginManagerClient;
import com.tencent.mobileqq.pluginsdk.PluginManagerHelper;
import com.tencent.qphone.base.util.BaseApplication;

/**
 * Answer of the host's plug-in manager to a live video preload made before the plug-in was known
 * to be installed: an installed plug-in is remembered, so the next preload goes straight to it;
 * otherwise the host is asked to install it.
 */
public class PreloadPluginCallback implements PluginManagerHelper.OnPluginManagerLoadedListener {
    @Override
    public void onPluginManagerLoaded(PluginManagerClient client) {
        PluginBaseInfo info = client != null ? client.queryPlugin(PluginInstallCallback.PLUGIN_APK) : null;
        if (info != null && info.mState == PluginBaseInfo.STATE_INSTALLED) {
            LiveVideoUtil.isPluginInstalled = true;
        } else {
            BaseApplication.getContext().sendBroadcast(new Intent("com.syteria.try_to_install_qzone_live_plugin"), "com.qidian.permission");
        }
    }
}
