// Stand-in support for the host messenger app's plug-in bridge: the service that hosts a plug-in's
// service in the process it runs in.
package cooperation.plugin;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

/**
 * A proxy service of the host. The plug-in service it is asked to host (named in the intent) lives
 * in a plug-in package the host downloads; that package is not part of this build, so the proxy
 * runs empty: it logs each start and bind, answers binds with a plain binder and stops on request.
 */
public abstract class PluginProxyService extends Service {
    public static final String EXTRA_SERVICE_CLASS = "pluginsdk_launchService";

    private final Binder binder = new Binder();

    private void log(String what, Intent intent) {
        Log.i(getClass().getSimpleName(), what + " " + (intent == null ? null : intent.getAction())
                + " for " + (intent == null ? null : intent.getStringExtra(EXTRA_SERVICE_CLASS)));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        log("start", intent);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        log("bind", intent);
        return binder;
    }
}
