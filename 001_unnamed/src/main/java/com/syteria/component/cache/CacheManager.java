/*
 * Central static entry point for the app's cache storage. It keeps one FileCacheService per cache
 * name in a shared map, and all of them use a single FileStorageHandler that is created lazily
 * under a lock. It opens the DbCacheService the first time it is needed. The directory helpers
 * pick the external cache dir when the card is mounted and otherwise a "qzone" folder in the
 * internal cache dir, creating sub-folders on demand. The other helpers build paths for temp
 * images, screenshots, audio, logs and heap dumps, creating parent folders where needed.
 */
package com.syteria.component.cache;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.syteria.app.QzoneAppConstants;
import com.syteria.common.account.LoginData;
import com.syteria.component.cache.database.DbCacheExceptionHandler;
import com.syteria.component.cache.database.DbCacheService;
import com.syteria.component.cache.file.FileCacheService;
import com.syteria.component.cache.file.FileStorageHandler;
import com.syteria.util.QZLog;
import com.syteria.util.broadcast.SDCardMountMonitorReceiver;
import com.syteria.widget.util.DateUtil;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.component.media.image.ImageManager;
import com.tencent.component.network.utils.AssertUtil;
import com.tencent.component.network.utils.FileUtils;
import com.tencent.mobileqq.app.AppConstants;
import com.tencent.qphone.base.util.BaseApplication;

import java.io.File;
import java.util.HashMap;
import java.util.UUID;

import unnamed.DefaultStorageCollector;
import unnamed.ExternalDirHelper;

/**
 * Holds only static members; the private constructor keeps it from being instantiated.
 */
public class CacheManager {
   public static final String LOG_DIR_PATH = "/Tencent/MobileQQ/log/";
   /**
    * Null until initDb runs, which initiateDb or the first getDbCacheService call triggers.
    */
   private static DbCacheService dbCacheService;
   private static final int CONFIG_SIZE_LIMIT = 1048576;
   private static final String CONFIG_PATH_NAME = "qzone_config_path";
   /**
    * Maps each cache name to its FileCacheService and is created in the static block;
    * getFileCacheService synchronizes on the map itself while reading and filling it.
    */
   private static final HashMap serviceCache;
   public static final String AUDIO_DIR_NAME = "audio";
   /**
    * Audio limits are 100 MiB for the external folder and 40 MiB for the internal one;
    * getAudioCache passes the same values as literals.
    */
   public static final int AUDIO_CACHE_LIMIT = 104857600;
   public static final int AUDIO_CACHE_THRESHOLD = 41943040;
   public static final String AVATAR_DIR_NAME = "avatar";
   /**
    * Avatar limits match the audio ones: 100 MiB external and 40 MiB internal.
    */
   public static final int AVATAR_CACHE_LIMIT = 104857600;
   public static final int AVATAR_CACHE_THRESHOLD = 41943040;
   public static final String OUTBOX_DIR_NAME = "outbox";
   /**
    * Shared by every service that getFileCacheService creates; it is built lazily in
    * getStorageHandler, guarded by lock.
    */
   private static FileStorageHandler storageHandler;
   private static final String DUMP_FILE_NAME = "dump.hprof";
   private static Object lock;

   /** The file cache services by name (the same map as getServiceCache). */
   public static HashMap getCacheMap() {
      return getServiceCache();
   }

   public static HashMap getServiceCache() {
      return serviceCache;
   }

   public static FileStorageHandler getStorageHandler() {
      // The null check and the creation sit in one synchronized block, so two threads cannot each
      // build a handler.
      synchronized(lock) {
         if (storageHandler == null) {
            storageHandler = new FileStorageHandler(new DefaultStorageCollector());
         }
      }

      return storageHandler;
   }

   public static FileCacheService getFileCacheService(String name, int cloudLimit, int phoneLimit) {
      // The name must be non-empty. The limits matter only on first creation: once a service
      // exists under a name, later calls return it and ignore the limits, so
      // getFileCacheService("audio", 1, 1) after getAudioCache still yields the 100 MiB / 40 MiB
      // service.
      AssertUtil.assertTrue(!TextUtils.isEmpty(name));
      synchronized(serviceCache) {
         FileCacheService service = (FileCacheService)serviceCache.get(name);
         if (service == null) {
            service = new FileCacheService(name, cloudLimit, phoneLimit);
            // Every service gets the one shared handler, so low-storage reports from all caches
            // reach the same clean task.
            service.setStorageHandler(getStorageHandler());
            serviceCache.put(name, service);
         }

         return service;
      }
   }

   /** Name and limits of the general file cache that downloads (images, videos, files) go to. */
   public static final String FILE_DIR_NAME = "file";
   public static final int FILE_CACHE_LIMIT = 209715200;
   public static final int FILE_CACHE_THRESHOLD = 52428800;

   /**
    * The general file cache: 200 MiB on external storage and 50 MiB internally.
    */
   public static FileCacheService getFileCacheService() {
      return getFileCacheService(FILE_DIR_NAME, FILE_CACHE_LIMIT, FILE_CACHE_THRESHOLD);
   }

   /**
    * A blob cache named name in the "blob" folder of the cache dir (external when the card is
    * mounted, else internal). Returns null when it cannot be opened.
    */
   public static common.qzone.component.cache.common.BlobCache getBlobCache(Context context, String name, int maxEntries, int maxBytes, int version) {
      // External storage is used only when the card is mounted and an external cache dir exists;
      // otherwise dir stays null and the internal "blob" folder is used.
      String dir = isSdCardMounted() ? getExternalSubDir("blob") : null;
      if (dir == null) {
         dir = getInternalSubDir("blob");
      }
      try {
         // The cache file path is "<dir>/<name>"; for example, the name "feeds" with no card gives
         // "<internal cache>/qzone/blob/feeds".
         return new common.qzone.component.cache.common.BlobCache(dir + File.separator + name, maxEntries, maxBytes, false, version);
      } catch (java.io.IOException e) {
         QZLog.e("CacheManager", "cannot open blob cache " + name, e);
         return null;
      }
   }

   public static FileCacheService getAudioCache() {
      return getFileCacheService("audio", 104857600, 41943040);
   }

   public static FileCacheService getAvatarCache() {
      return getFileCacheService("avatar", 104857600, 41943040);
   }

   private static void initDb(Context context) {
      // The service is stored before the exception handler is initialized with the same context.
      dbCacheService = DbCacheService.getInstance(context);
      DbCacheExceptionHandler handler = DbCacheExceptionHandler.getInstance();
      handler.init(context);
   }

   /** Opens the cache database (and its error handler) at the start, before any account. */
   public static void initiateDb(Context context) {
      if (dbCacheService == null) {
         // A null context falls back to the application context; a service that is already open is
         // left as it is.
         initDb(context != null ? context : BaseApplication.getContext());
      }
   }

   /**
    * Makes the file caches ready at the start: the shared storage handler and the general, audio
    * and avatar caches with their folders.
    */
   public static void initiateFile(Context context) {
      // Each call builds a service, and so its two folders, only if that name is not cached yet,
      // so repeated calls cost little.
      getStorageHandler();
      getFileCacheService();
      getAudioCache();
      getAvatarCache();
   }

   public static DbCacheService getDbCacheService() {
      // Opens the database lazily with the application context when initiateDb has not run yet.
      if (dbCacheService == null) {
         Context context = BaseApplication.getContext();
         initDb(context);
      }

      return dbCacheService;
   }

   public static String getSdCardPath() {
      return SDCardMountMonitorReceiver.getInstance().getSdCardPath();
   }

   public static String getExternalSubDir(String subDirName) {
      File cacheDir = ExternalDirHelper.getExternalCacheDir();
      // Null here means no external cache dir is available; getBlobCache and getCacheRootPath then
      // fall back to internal storage.
      if (cacheDir == null) {
         return null;
      } else {
         String cacheDirPath = cacheDir.getAbsolutePath();
         // An empty name returns the external root itself without creating anything.
         if (TextUtils.isEmpty(subDirName)) {
            return cacheDirPath;
         } else {
            File subDir = new File(cacheDirPath + File.separator + subDirName);
            // Locking on the class keeps concurrent callers from interleaving the file check, the
            // delete and mkdirs.
            synchronized(CacheManager.class) {
               // A plain file carrying the folder's name would make mkdirs fail, so it is deleted
               // first.
               if (subDir.isFile()) {
                  FileUtils.delete(subDir);
               }

               if (!subDir.exists()) {
                  subDir.mkdirs();
               }
            }

            return subDir.getAbsolutePath();
         }
      }
   }

   public static String getInternalSubDir(String subDirName) {
      String cacheDirPath = getInternalCacheDir();
      // Same steps as getExternalSubDir, but under "<app cache dir>/qzone"; an empty name returns
      // that root unchanged.
      if (TextUtils.isEmpty(subDirName)) {
         return cacheDirPath;
      } else {
         File subDir = new File(cacheDirPath + File.separator + subDirName);
         if (subDir.isFile()) {
            FileUtils.delete(subDir);
         }

         if (!subDir.exists()) {
            subDir.mkdirs();
         }

         return subDir.getAbsolutePath();
      }
   }

   public static String getInternalCacheDir() {
      File cacheDir = BaseApplicationImpl.getContext().getCacheDir();
      // Gives "<cache dir>/qzone", or null when the context reports no cache dir.
      return cacheDir != null ? cacheDir.getAbsolutePath() + File.separator + "qzone" : null;
   }

   /**
    * The root folder of the app's caches: the external cache dir when the card is mounted, else
    * the internal one.
    */
   public static String getCacheRootPath() {
      // Passing null returns the external cache root without creating a sub-folder.
      String dir = isSdCardMounted() ? getExternalSubDir(null) : null;
      return dir != null ? dir : getInternalCacheDir();
   }

   /** The folder the publish queue of an account keeps its files in ("outbox/<uin>"), created if needed. */
   public static String getPublishPath(long uin) {
      // Always uses internal storage, even when the card is mounted; for example, uin 12345 gives
      // "<internal cache>/qzone/outbox/12345".
      String dir = getInternalSubDir(OUTBOX_DIR_NAME + File.separator + uin);
      if (dir != null) {
         File folder = new File(dir);
         if (!folder.exists()) {
            folder.mkdirs();
         }
      }
      return dir;
   }

   public static boolean isSdCardMounted() {
      return SDCardMountMonitorReceiver.getInstance().isMounted();
   }

   public static boolean isInDataDirectory(String path) {
      String directory = Environment.getDataDirectory().getAbsolutePath();
      // A null path yields false; otherwise this is a plain prefix test against the system data
      // directory.
      return path != null && path.startsWith(directory);
   }

   public static String getCachedImagePath(Context context, String key) {
      String path = null;
      if (!TextUtils.isEmpty(key)) {
         // Null when the key is empty or the image manager returns no file.
         File file = ImageManager.getCacheFile(context, key, null);
         if (file != null) {
            path = file.getAbsolutePath();
         }
      }

      return path;
   }

   public static String getImageCacheDir(Context context) {
      return ImageManager.defaultCacheDir(context);
   }

   public static String getAvatarPath(Context context) {
      // External only, so this is null when no external cache dir exists.
      String path = getExternalSubDir("avatar");
      return path;
   }

   public static String createScreenshotPath() {
      // The name is the formatted current time plus ".jpg"; if the parent folder cannot be
      // created, the failure is only logged and the path is still returned.
      String path = QzoneAppConstants.SCREENSHOT_PATH + com.syteria.module.feedcomponent.util.DateUtil.formatFileTime(System.currentTimeMillis()) + ".jpg";
      File file = new File(path);
      if (!file.getParentFile().exists() && !file.getParentFile().mkdirs()) {
         QZLog.error("CacheManager", "截图失败，创建图片文件失败");
      }

      return path;
   }

   public static String createRandomImagePath() {
      // A random UUID name keeps concurrent temp images from colliding.
      return AppConstants.IMAGE_TEMP_PATH + UUID.randomUUID().toString() + ".jpg";
   }

   public static String getConfigPath() {
      return BaseApplication.getContext().getFilesDir().getAbsolutePath() + File.separator + "qzone_config_path";
   }

   public static String getTestServerPath() {
      return Environment.getExternalStorageDirectory().getAbsolutePath() + "/Tencent/com/tencent/mobileqq/testserver";
   }

   public static Uri getTempPhotoUri() {
      // Every call reuses the same "temp.jpg"; only its parent folder is created, never the file
      // itself.
      File file = new File(AppConstants.IMAGE_TEMP_PATH, "temp.jpg");
      if (!file.exists()) {
         File parent = file.getParentFile();
         if (parent != null) {
            parent.mkdirs();
         }
      }

      return Uri.fromFile(file);
   }

   public static String getVoiceFilePath(Context context, String fileName) {
      if (TextUtils.isEmpty(fileName)) {
         // An empty name is replaced by the current time in milliseconds.
         fileName = String.valueOf(System.currentTimeMillis());
      }

      // The account prefix keeps the voice files of different accounts apart; findFile with true
      // creates an empty file when none exists, so null comes back only when that also fails.
      File file = getAudioCache().findFile(LoginData.getInstance().getAccount() + "_" + fileName, true);
      return file == null ? null : file.getAbsolutePath();
   }

   public static String getAudioGiftPath(Context context, String fileName) {
      if (TextUtils.isEmpty(fileName)) {
         fileName = String.valueOf(System.currentTimeMillis());
      }

      // Gift audio uses a fixed "audio_gift_" prefix instead of the account.
      File file = getAudioCache().findFile("audio_gift_" + fileName, true);
      return file == null ? null : file.getAbsolutePath();
   }

   public static String getAmrFilePath() {
      // The name comes from the formatted current time, so a second call that formats to the same
      // value finds and reuses the existing file.
      String fileName = com.syteria.module.feedcomponent.util.DateUtil.formatFileTime(System.currentTimeMillis()) + ".amr";
      File file = getAudioCache().findFile(fileName, true);
      return file == null ? null : file.getAbsolutePath();
   }

   public static String getDumpFilePath() {
      // Heap dumps go only to external storage, so with no card mounted there is no path.
      if (!isSdCardMounted()) {
         return null;
      } else {
         File logDir = new File(Environment.getExternalStorageDirectory().getPath() + "/Tencent/MobileQQ/log/");
         if (!logDir.exists()) {
            logDir.mkdirs();
         }

         String path = logDir.getAbsolutePath();
         // Makes sure exactly one separator comes before the file name.
         if (!path.endsWith("/")) {
            path = path + "/";
         }

         return path + "dump.hprof";
      }
   }

   public static String getLogFilePath() {
      File dir = new File(AppConstants.LOG_PATH);
      if (!dir.exists()) {
         dir.mkdirs();
      }

      return AppConstants.LOG_PATH + "log1.txt";
   }

   public static String getPhotoCropPath() {
      File file = new File(AppConstants.IMAGE_TEMP_PATH);
      if (!file.exists()) {
         file.mkdir();
      }

      // The timestamp is in whole seconds: 12345678 ms gives "photoCropTemp12345.jpg", so two
      // calls within the same second return the same path.
      return AppConstants.IMAGE_TEMP_PATH + "photoCropTemp" + System.currentTimeMillis() / 1000L + ".jpg";
   }

   private CacheManager() {
   }

   static {
      // Runs before any static method, so the map and the lock exist on first use.
      serviceCache = new HashMap();
      storageHandler = null;
      lock = new Object();
   }
}
