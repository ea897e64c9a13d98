// Stand-in for the host messenger app's React bundle framework: loads bundles for the screens.
package com.tencent.bitapp.bundle;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.bitapp.Project;
import com.tencent.bitapp.module.IDownloadListener;
import com.tencent.bitapp.module.ModuleDetailDownload;
import com.tencent.bitapp.pre.PreConst;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Loads a bundle on a background thread: an unpacked copy on disk is used as it is; otherwise the
 * bundle's detail is asked for (when it has no url yet), its zip is downloaded, checked against the
 * md5 given, and unpacked into the modules folder. The listener hears each step and the result.
 */
public class BundleFacade {
    private static final String TAG = "BundleFacade";

    public static final int ERROR_NO_DETAIL = 1;
    public static final int ERROR_DOWNLOAD = 2;
    public static final int ERROR_MD5 = 3;
    public static final int ERROR_ENCRYPTED = 4;
    public static final int ERROR_UNZIP = 5;
    public static final int ERROR_NO_SCRIPT = 6;

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static volatile boolean baseLoaded;

    /** Prepares the modules and output folders the bundles are unpacked into. */
    public static void loadBaseBundle() {
        new File(PreConst.DEFAULT_NODE_MODULES_SAVE_FOLDER).mkdirs();
        new File(PreConst.DEFAULT_OUT_MODULES_SAVE_FOLDER).mkdirs();
        baseLoaded = true;
    }

    public static boolean isBaseLoaded() {
        return baseLoaded;
    }

    public static void loadBundle(final BundleStruct struct, final WeakReference<IBundleListener> listenerRef) {
        if (struct == null) {
            return;
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                load(struct, listenerRef);
            }
        });
    }

    private static IBundleListener listener(WeakReference<IBundleListener> ref) {
        return ref == null ? null : ref.get();
    }

    private static void fail(WeakReference<IBundleListener> ref, String id, int code) {
        Log.w(TAG, "bundle " + id + " failed to load, code " + code);
        IBundleListener l = listener(ref);
        if (l != null) {
            l.onLoadFail(id, code);
        }
    }

    private static File moduleDir(String id) {
        return new File(PreConst.DEFAULT_NODE_MODULES_SAVE_FOLDER, id);
    }

    static void load(final BundleStruct struct, final WeakReference<IBundleListener> ref) {
        final String id = String.valueOf(struct.module_id);
        IBundleListener l = listener(ref);
        if (l != null) {
            l.onLoadingCache(id);
        }
        File script = findScript(moduleDir(id));
        if (script != null && !Project.isCheckBundleModify()) {
            success(ref, id, script);
            return;
        }
        if (TextUtils.isEmpty(struct.download_url)) {
            if (script != null) {
                success(ref, id, script);
                return;
            }
            ModuleDetailDownload.getInstance().downloadDetail(struct.module_id, new IDownloadListener() {
                @Override
                public void downloadSuccessful(BundleStruct detail) {
                    BundleStructCache.INSTANCE.put(detail);
                    if (TextUtils.isEmpty(detail.download_url)) {
                        fail(ref, id, ERROR_NO_DETAIL);
                    } else {
                        fetch(detail, ref);
                    }
                }

                @Override
                public void downloadFailed(int bundleId, int errorCode) {
                    fail(ref, id, ERROR_NO_DETAIL);
                }
            });
            return;
        }
        fetch(struct, ref);
    }

    private static void fetch(BundleStruct struct, WeakReference<IBundleListener> ref) {
        String id = String.valueOf(struct.module_id);
        File dir = moduleDir(id);
        File zip = new File(PreConst.DEFAULT_OUT_MODULES_SAVE_FOLDER, id + ".zip");
        IBundleListener l = listener(ref);
        if (l != null) {
            l.onLoadingFile(id);
        }
        if (struct.decrypt) {
            // Encrypted bundles are opened by the host's native code, which this stand-in lacks.
            fail(ref, id, ERROR_ENCRYPTED);
            return;
        }
        try {
            download(struct.download_url, zip);
        } catch (IOException e) {
            Log.w(TAG, "download " + struct.download_url, e);
            fail(ref, id, ERROR_DOWNLOAD);
            return;
        }
        if (!TextUtils.isEmpty(struct.md5) && !struct.md5.equalsIgnoreCase(md5(zip))) {
            zip.delete();
            fail(ref, id, ERROR_MD5);
            return;
        }
        l = listener(ref);
        if (l != null) {
            l.onLoadingModules(id);
        }
        try {
            unzip(zip, dir);
        } catch (IOException e) {
            Log.w(TAG, "unzip " + zip, e);
            fail(ref, id, ERROR_UNZIP);
            return;
        }
        File script = findScript(dir);
        if (script == null) {
            fail(ref, id, ERROR_NO_SCRIPT);
            return;
        }
        success(ref, id, script);
    }

    private static void success(WeakReference<IBundleListener> ref, String id, File script) {
        IBundleListener l = listener(ref);
        if (l != null) {
            l.onCombinBundle(id);
            l.onLoadSuccess(id, new Bundle(id, script.getAbsolutePath()));
        }
    }

    /** The bundle's script: the first file ending in ".bundle" or ".js" found in the folder. */
    static File findScript(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return null;
        }
        for (File f : files) {
            if (f.isFile() && (f.getName().endsWith(".bundle") || f.getName().endsWith(".js"))) {
                return f;
            }
        }
        for (File f : files) {
            if (f.isDirectory()) {
                File found = findScript(f);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void download(String url, File target) throws IOException {
        target.getParentFile().mkdirs();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("http " + connection.getResponseCode());
            }
            InputStream in = new BufferedInputStream(connection.getInputStream());
            OutputStream out = new FileOutputStream(target);
            try {
                copy(in, out);
            } finally {
                out.close();
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }

    private static void unzip(File zip, File dir) throws IOException {
        dir.mkdirs();
        String root = dir.getCanonicalPath() + File.separator;
        ZipInputStream in = new ZipInputStream(new FileInputStream(zip));
        try {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File out = new File(dir, entry.getName());
                if (!out.getCanonicalPath().startsWith(root)) {
                    throw new IOException("entry outside the folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                OutputStream os = new FileOutputStream(out);
                try {
                    copy(in, os);
                } finally {
                    os.close();
                }
            }
        } finally {
            in.close();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }

    private static String md5(File file) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            InputStream in = new FileInputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    digest.update(buffer, 0, n);
                }
            } finally {
                in.close();
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
