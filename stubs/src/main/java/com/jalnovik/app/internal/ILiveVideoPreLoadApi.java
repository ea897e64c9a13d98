// Stand-in for the host's live-video plug-in: the binder interface of its preload service.
package com.jalnovik.app.internal;

import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

/**
 * Calls the plug-in's preload service answers. Two generations of callers use it: the video
 * preload calls (preload, resume, release) and the room calls (user online, room ip, enter room).
 * A binder that serves only one generation answers the other's calls by logging them as not
 * served; each implementation overrides the calls it carries.
 */
public interface ILiveVideoPreLoadApi extends IInterface {
    String DESCRIPTOR = "com.jalnovik.app.internal.ILiveVideoPreLoadApi";

    default void preloadVideo(String videoUrl, String videoDefn, int preloadSize, int timeout) throws RemoteException {
        Log.w(DESCRIPTOR, "preloadVideo not served by " + getClass().getName());
    }

    default void resumePreload(int preloadId) throws RemoteException {
        Log.w(DESCRIPTOR, "resumePreload not served by " + getClass().getName());
    }

    default void releasePreload(int preloadId) throws RemoteException {
        Log.w(DESCRIPTOR, "releasePreload not served by " + getClass().getName());
    }

    default void preLoadUserOnline(String roomId, String uid, int type, int sid) throws RemoteException {
        Log.w(DESCRIPTOR, "preLoadUserOnline not served by " + getClass().getName());
    }

    default void preLoadEnterRoomIp(int roomId) throws RemoteException {
        Log.w(DESCRIPTOR, "preLoadEnterRoomIp not served by " + getClass().getName());
    }

    default void preEnterRoom(int roomId) throws RemoteException {
        Log.w(DESCRIPTOR, "preEnterRoom not served by " + getClass().getName());
    }
}
