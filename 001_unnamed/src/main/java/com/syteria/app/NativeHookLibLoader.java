package com.syteria.app;

import android.content.Context;
import android.text.TextUtils;

import com.syteria.util.QZLog;
import com.tencent.component.network.DownloaderFactory;
import com.tencent.qphone.base.util.BaseApplication;

import common.config.service.QzoneConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import unnamed.HookLibDownloadListener;

/**
 * The native hook library of the performance monitor: it is turned on by the pushed settings
 * only, downloaded once into the app's private storage, and loaded from there. Nothing is loaded
 * while the setting is off or no library was installed.
 */
public class NativeHookLibLoader {
    private static final String TAG = "NativeHookLibLoader";
    private static final String DIR_NAME = "hooklib";
    private static final String MAIN_KEY = "NativeHook";

    private static volatile boolean loaded;

    private NativeHookLibLoader() {
    }

    private static boolean isEnabled() {
        return QzoneConfig.getInstance().getConfig(MAIN_KEY, "Enable", 0) != 0;
    }

    private static File libDir() {
        Context context = BaseApplication.getContext();
        return context.getDir(DIR_NAME, Context.MODE_PRIVATE);
    }

    private static File installedLib() {
        String name = QzoneConfig.getInstance().getConfig(MAIN_KEY, "LibName", "");
        return TextUtils.isEmpty(name) ? null : new File(libDir(), name);
    }

    /**
     * Brings the library in when the setting is on: an installed library is loaded (with
     * autoLoad), a missing one is downloaded first.
     */
    public static void initHookLib(boolean autoLoad) {
        if (!isEnabled()) {
            return;
        }
        File lib = installedLib();
        if (lib != null && lib.exists()) {
            if (autoLoad) {
                loadHookLib(true);
            }
            return;
        }
        String url = QzoneConfig.getInstance().getConfig(MAIN_KEY, "LibUrl", "");
        if (TextUtils.isEmpty(url) || lib == null) {
            return;
        }
        File download = new File(libDir(), lib.getName() + ".download");
        DownloaderFactory.getInstance(BaseApplication.getContext()).getImageDownloader()
            .download(url, download.getAbsolutePath(), new HookLibDownloadListener(download.getAbsolutePath(), lib.getName(), autoLoad));
    }

    /** Moves a downloaded library into the private library folder under the given name. */
    public static boolean installHookLib(File downloaded, String libName) {
        if (downloaded == null || !downloaded.exists() || TextUtils.isEmpty(libName)) {
            return false;
        }
        return copy(downloaded, new File(libDir(), libName));
    }

    /** Moves a downloaded SDK into the private library folder, named by its version. */
    public static boolean installHookSdk(File downloaded, String version) {
        if (downloaded == null || !downloaded.exists() || TextUtils.isEmpty(version)) {
            return false;
        }
        return copy(downloaded, new File(libDir(), "libhook_" + version + ".so"));
    }

    private static boolean copy(File from, File to) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(from);
            out = new FileOutputStream(to);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            QZLog.e(TAG, "install of " + to.getName() + " failed: " + e);
            to.delete();
            return false;
        } finally {
            close(in);
            close(out);
            from.delete();
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            QZLog.e(TAG, "close failed: " + e);
        }
    }

    /** Loads the installed library (once per process) when the setting is on. */
    public static void loadHookLib(boolean autoLoad) {
        if (!autoLoad || loaded || !isEnabled()) {
            return;
        }
        File lib = installedLib();
        if (lib == null || !lib.exists()) {
            return;
        }
        try {
            System.load(lib.getAbsolutePath());
            loaded = true;
        } catch (UnsatisfiedLinkError e) {
            QZLog.e(TAG, "cannot load " + lib.getName() + ": " + e);
        } catch (SecurityException e) {
            QZLog.e(TAG, "cannot load " + lib.getName() + ": " + e);
        }
    }

    /** Starts the hooks of the installed SDK. */
    public static void runNativeHook(boolean load) {
        loadHookLib(load);
    }

    public static boolean isLoaded() {
        return loaded;
    }
}
