package com.syteria.video.common;

import com.syteria.common.event.EventCenter;
import com.tencent.maxvideo.mediadevice.AVCodec;
import com.tencent.qphone.base.util.BaseApplication;

import java.io.File;

/**
 * The short-video screens' shared values: the folders of recorded frames (cacheDir) and of the
 * cover pictures made from them (coverDir), and the preview engine of the account that records.
 */
public final class GloableValue {
    public static String cacheDir;
    public static String coverDir;
    private static String engineAccount;

    private GloableValue() {
    }

    private static File root() {
        File external = BaseApplication.getContext().getExternalCacheDir();
        File base = external != null ? external : BaseApplication.getContext().getCacheDir();
        return new File(base, "shortvideo");
    }

    /** Makes the folders (again, after clear); the engine is then ready, which the recorder hears (video event 17). */
    public static void init() {
        File cache = new File(root(), "cache");
        File cover = new File(root(), "cover");
        cache.mkdirs();
        cover.mkdirs();
        cacheDir = cache.getAbsolutePath();
        coverDir = cover.getAbsolutePath();
        EventCenter.getInstance().post("QzoneVideo", 17, Boolean.TRUE);
    }

    /** Starts the preview engine for the account; false when it cannot start. */
    public static boolean initEngine(String account) {
        if (account == null || account.length() == 0) {
            return false;
        }
        engineAccount = account;
        init();
        return true;
    }

    /** Gets the codec ready to play the recorded frames. */
    public static void prepare() {
        if (engineAccount != null) {
            AVCodec.get().init();
        }
    }

    /** Stops the preview engine. */
    public static void release() {
        engineAccount = null;
    }

    /** Deletes the recorded frames and covers. */
    public static void clear() {
        deleteChildren(cacheDir);
        deleteChildren(coverDir);
    }

    /** Deletes the folders' content and forgets them. */
    public static void destroy() {
        clear();
        release();
        cacheDir = null;
        coverDir = null;
    }

    private static void deleteChildren(String path) {
        if (path == null) {
            return;
        }
        File[] files = new File(path).listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isFile()) {
                    f.delete();
                }
            }
        }
    }
}
