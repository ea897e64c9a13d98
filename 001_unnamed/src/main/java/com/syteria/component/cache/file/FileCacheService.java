/*
 * A named file cache spread over an external folder and an internal one, each with its own byte
 * limit. findFile looks up a name, preferring external storage when the card is mounted, and can
 * create an empty file. Every hit or creation re-creates a sibling ".lru" marker. Every sixth
 * marker touch measures free space and reports low storage to the StorageHandler that CacheManager
 * sets.
 */
package com.syteria.component.cache.file;

import android.os.StatFs;
import android.text.TextUtils;

import com.syteria.component.cache.CacheManager;
import com.syteria.util.QZLog;
import com.tencent.component.network.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

public class FileCacheService {
   public static final String LRU_SUFFIX = ".lru";
   private static final long MIN_FILE_SIZE = 1048576L;
   /**
    * The external folder; null when no external cache dir existed at construction.
    */
   private String cacheDir;
   private String tempDir;
   private int cacheLimit;
   private int tempLimit;
   private StorageHandler storageHandler;
   private static final long LOW_STORAGE_THRESHOLD = 10485760L;
   /**
    * Counts marker touches since the last free-space check.
    */
   private AtomicInteger accessCounter = new AtomicInteger(0);
   private static final int MAX_ROTATE_COUNT = 5;

   public FileCacheService(String name, int cloudLimit, int phoneLimit) {
      if (TextUtils.isEmpty(name)) {
         throw new NullPointerException("file cache: name can NOT be empty!");
      } else {
         // cloudLimit becomes the external limit and phoneLimit the internal one, as getLimit
         // shows; both folders are resolved through CacheManager now, and created if missing.
         this.cacheLimit = cloudLimit;
         this.tempLimit = phoneLimit;
         this.cacheDir = CacheManager.getExternalSubDir(name);
         this.tempDir = CacheManager.getInternalSubDir(name);
      }
   }

   public String getCachePath(String fileName) {
      // A mounted card selects the external path, or the internal one when the external folder is
      // missing.
      return this.getFilePath(fileName, CacheManager.isSdCardMounted());
   }

   public File getCacheFile(String fileName) {
      return this.findFile(fileName, false);
   }

   public File findFile(String fileName, boolean createIfNotFound) {
      if (TextUtils.isEmpty(fileName)) {
         return null;
      } else {
         boolean external = CacheManager.isSdCardMounted();
         File file = null;
         String path = this.getFilePath(fileName, external);
         file = path == null ? null : new File(path);
         // fall back to the internal directory when the file is not on external storage
         if (!isValidFile(file) && external) {
            external = false;
            path = this.getFilePath(fileName, external);
            file = path == null ? null : new File(path);
         }

         if (isValidFile(file)) {
            // A found file counts as an access, which also feeds the periodic storage check.
            this.touchLruFile(path, false);
         }

         if (createIfNotFound && !isValidFile(file)) {
            // A new file goes where getCachePath points, which is external when the card is
            // mounted, even though the lookup above fell back to internal.
            file = this.createFile(fileName);
            if (isValidFile(file)) {
               this.touchLruFile(file.getAbsolutePath(), true);
            }
         }

         // Null when no valid file exists and creation was not requested or did not succeed.
         return !isValidFile(file) ? null : file;
      }
   }

   // recreates the ".lru" marker so its timestamp records the latest access
   public void touchLruFile(String path, boolean external) {
      String lruPath = path + ".lru";
      File lruFile = new File(lruPath);
      // createNewFile does nothing for a file that already exists, so the old marker is deleted
      // first to give the new one a fresh modification time.
      if (lruFile.exists()) {
         lruFile.delete();
      }

      try {
         lruFile.createNewFile();
      } catch (IOException e) {
         e.printStackTrace();
      }

      this.checkStorage();
   }

   public void deleteFile(String fileName) {
      if (!TextUtils.isEmpty(fileName)) {
         String LOG_TAG = "QZLog";
         QZLog.info(LOG_TAG, "FileCacheService deleteFile fileName:" + fileName);
         // Removes the file and its marker from both folders, since either one may hold them.
         String cachePath = this.getFilePath(fileName, false);
         String tempPath = this.getFilePath(fileName, true);
         FileUtils.deletePath(cachePath);
         FileUtils.deletePath(cachePath + ".lru");
         FileUtils.deletePath(tempPath);
         FileUtils.deletePath(tempPath + ".lru");
      }

   }

   public int getLimit(boolean external) {
      // For example, the general "file" cache gives 209715200 bytes (200 MiB) for true and
      // 52428800 bytes (50 MiB) for false.
      return external ? this.cacheLimit : this.tempLimit;
   }

   public void setStorageHandler(StorageHandler handler) {
      this.storageHandler = handler;
   }

   public String getDirectory(boolean external) {
      return external ? this.cacheDir : this.tempDir;
   }

   public String getFilePath(String fileName, boolean external) {
      if (TextUtils.isEmpty(fileName)) {
         return null;
      } else {
         String dir = this.getDirectory(external);
         // A missing external folder falls back to the internal one.
         if (external && TextUtils.isEmpty(dir)) {
            dir = this.getDirectory(false);
         }

         // For example, "/x/audio" and "a.amr" give "/x/audio/a.amr"; with no folder at all the
         // result is "" rather than null.
         return TextUtils.isEmpty(dir) ? "" : dir + File.separator + fileName;
      }
   }

   private File createFile(String fileName) {
      String filePath = this.getCachePath(fileName);
      if (filePath == null) {
         return null;
      } else {
         File file = new File(filePath);
         // An existing file is deleted so the new one starts empty.
         if (isValidFile(file)) {
            FileUtils.delete(file);
         }

         try {
            file.createNewFile();
         } catch (IOException e) {
            e.printStackTrace();
         }

         return file;
      }
   }

   // checks free space on every few accesses and reports low storage to the handler
   private void checkStorage() {
      // Counter values 0 to 4 skip the check; the sixth call sees 5, resets the counter and runs
      // the check.
      if (this.accessCounter.getAndIncrement() >= 5) {
         this.accessCounter.set(0);
         boolean external = CacheManager.isSdCardMounted();
         String dir = this.getDirectory(external);
         if (!TextUtils.isEmpty(dir)) {
            File file;
            // StatFs needs an existing path, so this climbs to the nearest ancestor that exists.
            for(file = new File(dir); !file.exists(); file = file.getParentFile()) {
            }

            StatFs stats = null;

            try {
               stats = new StatFs(file.getAbsolutePath());
            } catch (Exception e) {
               e.printStackTrace();
            }

            if (stats != null) {
               // Multiplying in long keeps block count times block size from overflowing int.
               long totalSize = (long)stats.getBlockCount() * (long)stats.getBlockSize();
               long availableSize = (long)stats.getAvailableBlocks() * (long)stats.getBlockSize();
               StorageHandler handler = this.storageHandler;
               // Reports only when less than 10 MiB (10485760 bytes) is free and a handler is set.
               if (availableSize < 10485760L && handler != null) {
                  handler.onLowStorage(this, totalSize, availableSize, external);
               }

            }
         }
      }
   }

   public static boolean isValidFile(File file) {
      return file != null && file.exists() && file.isFile();
   }

   public interface StorageHandler {
      void checkStorage();

      void onLowStorage(FileCacheService service, long totalSize, long availableSize, boolean external);
   }
}
