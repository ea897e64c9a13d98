/*
 * Plugin-manager callback that checks whether the Photoplus plugin is in state 4, the state its
 * debug line logs as installed, and if so starts the plugin's service for the current account. Any
 * exception while building or starting the service is logged and swallowed, so this step never
 * throws into the plugin manager.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.syteria.common.account.LoginData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.QZLog;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.pluginsdk.PluginBaseInfo;
import com.tencent.mobileqq.pluginsdk.PluginManagerClient;
import com.tencent.mobileqq.pluginsdk.PluginManagerHelper;

import cooperation.photoplus.PhotoplusPluginProxyService;
import cooperation.plugin.IPluginManager;

import mqq.app.MobileQQ;

public final class PasterPreloader implements PluginManagerHelper.OnPluginManagerLoadedListener {
    final Context context;

    public PasterPreloader(Context context) {
        this.context = context;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public void onPluginManagerLoaded(PluginManagerClient client) {
        // A null client, a missing plugin or any other state skips the start entirely.
        if (client != null) {
            PluginBaseInfo info = client.queryPlugin("Photoplus.apk");
            if (info != null && info.mState == 4) {
                if (QZLog.isDebugEnabled()) {
                    QZLog.debug("PasterUtil", 2, "preloadPaster, paster installed");
                }
                try {
                    // The proxy intent uses the stored context, while the start call itself uses
                    // the application instance.
                    Intent intent = new Intent(this.context, PhotoplusPluginProxyService.class);
                    intent.putExtra("useSkinEngine", -1);
                    IPluginManager.PluginParams params = new IPluginManager.PluginParams(0);
                    params.apkName = "Photoplus.apk";
                    params.pluginName = "Photoplus";
                    // The account is read from LoginData at call time, so the service starts for
                    // whichever account is logged in then.
                    params.uin = LoginData.getInstance().getAccount();
                    params.serviceClassName = "com.tencent.zebra.app.PhotoplusPluginService";
                    params.intent = intent;
                    IPluginManager.startPluginService(BaseApplicationImpl.getApplication(), params);
                } catch (Exception e) {
                    QZLog.logException(e);
                }
            }
        }
    }
}
