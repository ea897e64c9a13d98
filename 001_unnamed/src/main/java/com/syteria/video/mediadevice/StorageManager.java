package com.syteria.video.mediadevice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.StatFs;

import com.tencent.qphone.base.util.BaseApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Where recorded videos are stored: the SD card's video folder when a card is mounted, else the
 * app's own files; tells the listeners when the card comes or goes, and how much space is free.
 */
public class StorageManager {
    public static final int SDCARD_MOUNTED = 1;
    public static final int SDCARD_REMOVED = 0;
    private static final String VIDEO_DIR = "Tencent" + File.separator + "QzoneVideo";

    /** Told when the SD card is mounted (1) or removed (0), with the storage path now used. */
    public interface OnSdCardChangedListener {
        void onSdCardChanged(int sdCardStatus, String path);
    }

    private static volatile StorageManager instance;

    private final List<OnSdCardChangedListener> listeners = new ArrayList<OnSdCardChangedListener>();
    private BroadcastReceiver receiver;

    public static StorageManager getInstance() {
        if (instance == null) {
            synchronized (StorageManager.class) {
                if (instance == null) {
                    instance = new StorageManager();
                }
            }
        }
        return instance;
    }

    private StorageManager() {
    }

    public static boolean isSdCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** The folder of the SD card videos go to, or null without a card. */
    public String getSdCardPath() {
        if (!isSdCardMounted()) {
            return null;
        }
        File dir = new File(Environment.getExternalStorageDirectory(), VIDEO_DIR);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** The folder videos are stored in now. */
    public String getCurrentPath() {
        String sd = getSdCardPath();
        if (sd != null) {
            return sd;
        }
        File dir = new File(BaseApplication.getContext().getFilesDir(), "video");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public String getStoragePath() {
        return getCurrentPath();
    }

    /** Bytes free at path (0 when it cannot be read). */
    public static long getFreeSpace(String path) {
        if (path == null) {
            return 0L;
        }
        try {
            StatFs stat = new StatFs(path);
            return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
        } catch (IllegalArgumentException e) {
            return 0L;
        }
    }

    public static long getAvailableSpace(String path) {
        return getFreeSpace(path);
    }

    public static long getAvailableSize(String path) {
        return getFreeSpace(path);
    }

    /** Registers a listener; the first one starts watching the card. */
    public synchronized void addListener(OnSdCardChangedListener listener) {
        if (listener == null || listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    boolean mounted = Intent.ACTION_MEDIA_MOUNTED.equals(intent.getAction());
                    notifyListeners(mounted ? SDCARD_MOUNTED : SDCARD_REMOVED, getCurrentPath());
                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
            filter.addAction(Intent.ACTION_MEDIA_REMOVED);
            filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
            filter.addDataScheme("file");
            BaseApplication.getContext().registerReceiver(receiver, filter);
        }
    }

    public synchronized void removeListener(OnSdCardChangedListener listener) {
        listeners.remove(listener);
    }

    private void notifyListeners(int status, String path) {
        List<OnSdCardChangedListener> targets;
        synchronized (this) {
            targets = new ArrayList<OnSdCardChangedListener>(listeners);
        }
        for (OnSdCardChangedListener l : targets) {
            l.onSdCardChanged(status, path);
        }
    }

    /** Stops watching the card and forgets the listeners. */
    public synchronized void release() {
        listeners.clear();
        if (receiver != null) {
            try {
                BaseApplication.getContext().unregisterReceiver(receiver);
            } catch (IllegalArgumentException e) {
                // not registered
            }
            receiver = null;
        }
    }
}
