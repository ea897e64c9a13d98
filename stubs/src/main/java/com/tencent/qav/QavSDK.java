// Stand-in for the host messenger app's video SDK entry point.
package com.tencent.qav;

import android.content.Context;

import com.tencent.qav.channel.VideoChannelImpl;
import com.tencent.qav.controller.c2c.QavC2CObserver;
import com.tencent.qav.log.AVLog;

import java.util.ArrayList;
import java.util.List;

/** Holds the account and channel the SDK runs for and tells its observers when that changes. */
public class QavSDK {
    private static final String TAG = "QavSDK";
    private static final QavSDK INSTANCE = new QavSDK();

    private Context context;
    private long uin;
    private VideoChannelImpl channel;
    private boolean initialized;
    private final List<QavC2CObserver> observers = new ArrayList<QavC2CObserver>();

    public static QavSDK getInstance() {
        return INSTANCE;
    }

    public synchronized void initSDK(Context context, long uin, VideoChannelImpl channel) {
        this.context = context == null ? null : context.getApplicationContext();
        this.uin = uin;
        this.channel = channel;
        this.initialized = true;
        AVLog.i(TAG, "initSDK uin=" + uin);
        for (QavC2CObserver observer : new ArrayList<QavC2CObserver>(observers)) {
            observer.onSdkStateChanged(true);
        }
    }

    public synchronized void unInitSDK() {
        if (!initialized) {
            return;
        }
        initialized = false;
        context = null;
        uin = 0L;
        channel = null;
        AVLog.i(TAG, "unInitSDK");
        for (QavC2CObserver observer : new ArrayList<QavC2CObserver>(observers)) {
            observer.onSdkStateChanged(false);
        }
    }

    public synchronized void addObserver(QavC2CObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public synchronized void removeObserver(QavC2CObserver observer) {
        observers.remove(observer);
    }

    public synchronized boolean isInitialized() {
        return initialized;
    }

    public synchronized long getUin() {
        return uin;
    }

    public synchronized VideoChannelImpl getChannel() {
        return channel;
    }

    public synchronized Context getContext() {
        return context;
    }
}
