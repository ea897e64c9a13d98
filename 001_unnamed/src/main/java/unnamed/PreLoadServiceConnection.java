/*
 * Hands the live video plug-in's preload interface to the proxy when the service binds and clears
 * it to null when the service drops. A binder that yields no such interface only logs a warning
 * and leaves the proxy's server unchanged.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.util.Log;

import com.jalnovik.app.internal.ILiveVideoPreLoadApi;
import com.syteria.livevideo.FenvoTecVideoPreLoadApi;

/**
 * Connection to the live video plug-in's preload service: the service's interface becomes the
 * proxy's server while bound, and is dropped when the service goes away.
 */
public class PreLoadServiceConnection implements ServiceConnection {
    private static final String TAG = "PreLoadServiceConnection";

    final FenvoTecVideoPreLoadApi.PreLoadServerProxy proxy;

    public PreLoadServiceConnection(FenvoTecVideoPreLoadApi.PreLoadServerProxy proxy) {
        this.proxy = proxy;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // queryLocalInterface returns an object only for a binder in this process that registered
        // this descriptor; a remote binder or a null service gives null and ends in the warning.
        IInterface local = service != null ? service.queryLocalInterface(ILiveVideoPreLoadApi.DESCRIPTOR) : null;
        if (local instanceof ILiveVideoPreLoadApi) {
            FenvoTecVideoPreLoadApi.PreLoadServerProxy.setServer(this.proxy, (ILiveVideoPreLoadApi) local);
        } else {
            Log.w(TAG, "preload service " + name + " offers no preload interface");
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // The proxy stops holding the interface of a service that has gone.
        FenvoTecVideoPreLoadApi.PreLoadServerProxy.setServer(this.proxy, null);
    }
}
