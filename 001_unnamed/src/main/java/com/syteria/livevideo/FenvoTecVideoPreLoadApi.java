/*
 * Routes live-video preload requests from this process to a bound remote service.
 * bindPreLoadService stores the application context in the singleton PreLoadServerProxy and
 * launches the plugin service with the proxy's ServiceConnection, and that connection hands the
 * bound interface back through setServer. The static preload methods forward to the proxy, which
 * passes a call on only once a server is set and otherwise drops it, logging for two of the three.
 * stopPreLoadService unbinds that same connection and stops the service, so binding must come
 * first for any request to reach the server.
 */
package com.syteria.livevideo;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.syteria.common.account.LoginData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.QZLog;
import com.syteria.module.vipcomponent.common.Singleton;
import com.jalnovik.app.internal.ILiveVideoPreLoadApi;
import com.tencent.common.app.BaseApplicationImpl;

import cooperation.qzone.video.QZoneLiveVideoPluginProxyService;

import mqq.app.MobileQQ;

import unnamed.PreLoadServerProxyFactory;
import unnamed.PreLoadServerProxyToken;
import unnamed.PreLoadServiceConnection;

public class FenvoTecVideoPreLoadApi {

    private static final String TAG = "FenvoTecVideoPreLoadApi";

    public FenvoTecVideoPreLoadApi() {
        // Touches MobileQQ only when class verification is enabled
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    /**
     * Calls made before the connection has set the server are silently dropped by the proxy's null
     * checks, so this must run before preloads can have any effect.
     */
    public static void bindPreLoadService(Context context) {
        PreLoadServerProxy.getInstance().setAppContext(context);
        Intent intent = new Intent(context, QZoneLiveVideoPluginProxyService.class);
        // The account from LoginData goes along with the singleton's connection;
        // stopPreLoadService later unbinds this same connection object.
        QZoneLiveVideoPluginProxyService.launchPluginService(context, LoginData.getInstance().getAccount(), intent, PreLoadServerProxy.getInstance().getServiceConnection());
    }

    public static void stopPreLoadService() {
        try {
            Intent intent = new Intent(BaseApplicationImpl.getContext(),QZoneLiveVideoPluginProxyService.class);
            if (PreLoadServerProxy.getInstance().getServiceConnection() != null) {
                try {
                    // Unbind errors are caught on their own so stopService below still runs, for
                    // example when the connection was never bound and unbindService throws.
                    BaseApplicationImpl.getContext().unbindService(PreLoadServerProxy.getInstance().getServiceConnection());
                } catch (Exception e) {
                    QZLog.printException(e);
                }
            }
            BaseApplicationImpl.getContext().stopService(intent);
        } catch (Exception e) {
            QZLog.printException(e);
        }
    }


    /**
     * Each static wrapper catches Throwable, including a RemoteException rethrown by the proxy
     * from a dead binder, so callers never see a failure; it is only logged.
     */
    public static void preLoadUserOnline(String roomid ,String uid, int type,int sid) {
        try {
            PreLoadServerProxy.getInstance().preLoadUserOnline(roomid ,uid ,type ,sid);
        } catch (Throwable t) {
            QZLog.e(TAG, "preLoadUserOnline", t);
        }

    }

    public static void preLoadEnterRoomIp(int roomid) {
        try {
            QZLog.e(TAG ,"主进程 preLoadUserOnline");
            PreLoadServerProxy.getInstance().preLoadEnterRoomIp(roomid);
        } catch (Throwable t) {
            QZLog.e(TAG, "preLoadEnterRoomIp", t);
        }
    }

    public static void preEnterRoom(int roomid) {
        try {
            QZLog.e(TAG ,"主进程 preEnterRoom");
            PreLoadServerProxy.getInstance().preEnterRoom(roomid);
        } catch (Throwable t) {
            QZLog.e(TAG, "preEnterRoom", t);
        }
    }


    public static final class PreLoadServerProxy implements ILiveVideoPreLoadApi {

        /**
         * Built by an external factory and fetched with a null argument in getInstance, so every
         * caller shares one proxy and one connection.
         */
        private static final Singleton<PreLoadServerProxy,Void> instance = new PreLoadServerProxyFactory();

        private Context appContext;

        /**
         * Null until the connection calls setServer; every forwarding method checks it first.
         */
        private ILiveVideoPreLoadApi server;

        private ServiceConnection serviceConnection;

        // Lets the singleton factory outside this package create the instance
        public PreLoadServerProxy(PreLoadServerProxyToken token) {
            this();
        }

        // Lets the service connection outside this package hand over the bound server
        public static ILiveVideoPreLoadApi setServer(PreLoadServerProxy proxy, ILiveVideoPreLoadApi server) {
            proxy.server = server;
            return server;
        }

        public ServiceConnection getServiceConnection() {
            return serviceConnection;
        }

        private PreLoadServerProxy() {
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
            // Created once per proxy and given a reference back to it, which is how setServer
            // receives the right instance.
            serviceConnection = new PreLoadServiceConnection(this);
        }

        private static boolean isBinderAlive(IBinder binder) {
            return binder != null && binder.isBinderAlive() && binder.pingBinder();
        }

        public static PreLoadServerProxy getInstance() {
            return instance.get(null);
        }

        final void setAppContext(Context context) {
            this.appContext = context.getApplicationContext();
        }

        @Override
        public IBinder asBinder() {
            // Returns null before binding, so callers of asBinder must handle a missing binder.
            return server != null ? server.asBinder() : null;
        }

        @Override
        public void preLoadUserOnline(String roomid ,String uid, int type,int sid) throws RemoteException {
            // Unlike the other two forwards, a missing server is dropped here without any log.
            if(server != null) {
                server.preLoadUserOnline(roomid, uid, type, sid);
            }
        }

        @Override
        public void preLoadEnterRoomIp(int roomid) throws RemoteException {
            if(server != null) {
                server.preLoadEnterRoomIp(roomid);
            } else {
                QZLog.e(TAG, "preLoadUserOnline  FenvoTecVideoPreLoadServer is null");
            }
        }

        @Override
        public void preEnterRoom(int roomid) throws RemoteException {
            if(server != null) {
                server.preEnterRoom(roomid);
            } else {
                QZLog.e(TAG, "preEnterRoom  FenvoTecVideoPreLoadServer is null");
            }
        }


    }
}
