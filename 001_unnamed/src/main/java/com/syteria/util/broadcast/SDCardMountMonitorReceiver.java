/*
 * A single instance, made lazily, reads the storage state when it is built. Once registered on the
 * application context, it reads the state again on each mount, unmount, removal, eject or
 * bad-removal broadcast. mounted and sdCardPath are volatile, so any thread sees the latest read
 * without locking. register and unregister are synchronized and guarded by the registered flag, so
 * a repeated call does nothing.
 */
package com.syteria.util.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;

import com.syteria.util.QZLog;
import com.tencent.qphone.base.util.BaseApplication;

import java.io.File;

/**
 * Follows the mounting of external storage (the caches live there): registered while the app
 * runs, it keeps whether storage is mounted and where.
 */
public class SDCardMountMonitorReceiver extends BroadcastReceiver {

    private static final String TAG = "SDCardMountMonitor";
    /**
     * Double-checked locking needs volatile here, so another thread never sees a half-built
     * instance.
     */
    private static volatile SDCardMountMonitorReceiver sInstance;

    private volatile boolean mounted;
    private volatile String sdCardPath;
    /**
     * Read and written only inside the synchronized register and unregister.
     */
    private boolean registered;

    private SDCardMountMonitorReceiver() {
        refresh();
    }

    public static SDCardMountMonitorReceiver getInstance() {
        if (sInstance == null) {
            synchronized (SDCardMountMonitorReceiver.class) {
                if (sInstance == null) {
                    sInstance = new SDCardMountMonitorReceiver();
                }
            }
        }
        return sInstance;
    }

    /**
     * The path is set only for MEDIA_MOUNTED; a read-only mount counts as not mounted and gives a
     * null path.
     */
    private void refresh() {
        mounted = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        File dir = Environment.getExternalStorageDirectory();
        sdCardPath = mounted && dir != null ? dir.getAbsolutePath() : null;
    }

    public synchronized void register() {
        Context context = BaseApplication.getContext();
        if (registered || context == null) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_REMOVED);
        filter.addAction(Intent.ACTION_MEDIA_EJECT);
        filter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
        // Media broadcasts carry a file: URI as their data, and a filter without this scheme
        // matches none of them.
        filter.addDataScheme("file");
        context.registerReceiver(this, filter);
        registered = true;
        // Reading again here catches a change between construction and registration, while no
        // broadcast could arrive.
        refresh();
    }

    public synchronized void unregister() {
        Context context = BaseApplication.getContext();
        if (!registered || context == null) {
            return;
        }
        try {
            context.unregisterReceiver(this);
        } catch (IllegalArgumentException e) {
            // The exception means the system no longer knew this receiver; the flag is still
            // cleared so register works again.
            QZLog.w(TAG, "not registered");
        }
        registered = false;
    }

    public boolean isMounted() {
        return mounted;
    }

    /** The root of external storage, null while it is not mounted. */
    public String getSdCardPath() {
        return sdCardPath;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The state comes from Environment, not from the action, so it matches the system at that
        // moment whichever of the five actions arrived.
        refresh();
        QZLog.i(TAG, "storage " + (intent != null ? intent.getAction() : null) + " mounted=" + mounted);
    }
}
