// Stand-in for the host messenger app's cache folders of the plug-in.
package cooperation.qzone.cache;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.tencent.qphone.base.util.BaseApplication;

import java.io.File;

/**
 * The plug-in's cache lives under "qzone" in the app's external cache folder (the internal one
 * when no external storage is mounted): files, data, video and camera pictures in sub-folders.
 */
public class CacheManager {
    private static final String ROOT_NAME = "qzone";

    /** A folder of cached files, each named by its key. */
    public static class FileCacheService {
        private final File root;

        FileCacheService(File root) {
            this.root = root;
            root.mkdirs();
        }

        public String getRootPath() {
            return root.getAbsolutePath();
        }

        public String getPath(String name) {
            return new File(root, name).getAbsolutePath();
        }

        /** Marks a cached file (path or name) as just used, so it is kept longer. */
        public void markFileUsed(String pathOrName, boolean used) {
            if (!used || pathOrName == null) {
                return;
            }
            File file = pathOrName.startsWith(root.getAbsolutePath()) ? new File(pathOrName) : new File(root, pathOrName);
            if (file.exists()) {
                file.setLastModified(System.currentTimeMillis());
            }
        }

        /** The cached file of the name, or null when it is not cached. */
        public File getFile(String name) {
            File file = new File(root, name);
            return file.exists() ? file : null;
        }
    }

    private static FileCacheService fileCacheService;

    private static Context context() {
        return BaseApplication.getContext();
    }

    public static boolean isSdcardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isStorageAvailable() {
        File root = new File(getCacheRootPath());
        return root.isDirectory() && root.canWrite();
    }

    public static boolean isCacheAvailable() {
        return isStorageAvailable();
    }

    public static String getCacheRootPath() {
        File base = isSdcardMounted() ? context().getExternalCacheDir() : null;
        if (base == null) {
            base = context().getCacheDir();
        }
        File root = new File(base, ROOT_NAME);
        root.mkdirs();
        return root.getAbsolutePath();
    }

    private static String subDir(String name) {
        File dir = new File(getCacheRootPath(), name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static String getCacheDirPath() {
        return subDir("file");
    }

    public static String getDataCacheDir() {
        return subDir("data");
    }

    public static String getVideoCacheDir() {
        return subDir("video");
    }

    public static String getCachePath(String name) {
        return new File(getDataCacheDir(), name).getAbsolutePath();
    }

    /** Where a new camera picture goes: a fresh name in the camera folder. */
    public static String getCameraPhotoPath() {
        return new File(subDir("camera"), "IMG_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }

    public static synchronized FileCacheService getFileCacheService() {
        if (fileCacheService == null) {
            fileCacheService = new FileCacheService(new File(getCacheDirPath()));
        }
        return fileCacheService;
    }

    /** Whether the path lies in the plug-in's cache. */
    public static boolean isCachePath(String path) {
        return path != null && path.startsWith(getCacheRootPath());
    }

    /** The cache file of a picture path or URL (named by its hash). */
    public static String getCachedFilePath(Context context, String path) {
        return getFileCacheService().getPath(Integer.toHexString(path == null ? 0 : path.hashCode()));
    }

    public static String getCachedPath(Context context, String url) {
        return getCachedFilePath(context, url);
    }

    /** The cache file of an account's item (e.g. a voice clip) by its key. */
    public static String getFilePath(Context context, String key, long uin) {
        return new File(subDir("user" + File.separator + uin), key).getAbsolutePath();
    }

    /** Free bytes on the external storage; 0 when none is mounted. */
    public static long getSdcardFreeSpace() {
        if (!isSdcardMounted()) {
            return 0L;
        }
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return stat.getAvailableBytes();
    }

    /** Deletes everything in the plug-in's cache. */
    public static void clearAll() {
        delete(new File(getCacheRootPath()));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
                child.delete();
            }
        }
    }
}
