// Stand-in for the host messenger app's base Application (com.tencent.qphone.base.util.BaseApplication).
package com.tencent.qphone.base.util;

import android.app.Application;
import android.content.Context;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Base of the host's Application. It makes the running application reachable from anywhere
 * through {@link #getContext()} and keeps the registry of open proxy sockets that the video proxy
 * reports its connections to.
 */
public class BaseApplication extends Application {
    private static volatile BaseApplication context;
    private static final Set<String> serverSockets = Collections.synchronizedSet(new HashSet<String>());

    /** The running application, or null before it has been attached. */
    public static BaseApplication getContext() {
        return context;
    }

    /** Records an open proxy connection stream under its name. */
    public static void addServerSocket(String name) {
        if (name != null) {
            serverSockets.add(name);
        }
    }

    /** Forgets a proxy connection stream recorded by {@link #addServerSocket(String)}. */
    public static void removeServerSocket(String name) {
        if (name != null) {
            serverSockets.remove(name);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        context = this;
    }

    @Override
    public void onCreate() {
        context = this;
        super.onCreate();
    }
}
