/*
 * Reacts to low-storage reports from file caches by submitting tasks to the default
 * PriorityThreadPool. The cleanTask field, guarded by this, is shared by onLowStorage and
 * checkStorage, so neither queues a second task while one is still pending. Static accessors
 * expose the private size helpers, the collector and the toast to code outside the class. The two
 * LRU helpers delete ".lru" markers together with the file each one names. They walk the sorted
 * marker list from its end until a byte target is met.
 */
package com.syteria.component.cache.file;

import java.util.Collection;

import com.syteria.component.cache.CacheManager;
import com.syteria.util.QZLog;
import com.syteria.util.ToastUtil;
import com.syteria.component.thread.Future;
import com.tencent.component.network.utils.thread.PriorityThreadPool;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.CacheFileFilter;
import unnamed.FileTimeComparator;
import unnamed.LowStorageTask;
import unnamed.LruFileFilter;
import unnamed.StorageCheckTask;

public class FileStorageHandler implements FileCacheService.StorageHandler {
   /** Hands the file caches to clean when storage runs low; null when there are none. */
   public interface Collector {
      Collection collect();
   }

   /**
    * Cleaning takes 10% of capacity normally, and 5% once free space drops below about 12%
    * (CRITICAL_SPACE_RATIO plus SPACE_RATIO_MARGIN).
    */
   private static final float NORMAL_CLEAN_RATIO = 0.1F;
   private static final int LOW_STORAGE_NOTIFY_COUNT = 2;
   private static final float REDUCED_CLEAN_RATIO = 0.05F;
   private static final int MIN_INTERVAL_MS = 60000;
   private static final float CRITICAL_SPACE_RATIO = 0.02F;
   private static final int MAX_INTERVAL_MS = 1800000;
   private static final float SPACE_RATIO_MARGIN = 0.1F;
   /**
    * The divisor in shouldNotify: at six shown toasts the interval reaches half of
    * MAX_INTERVAL_MS.
    */
   private static final int TOAST_DECAY_COUNT = 6;
   /**
    * trimLruDirectory trims down to 80% of the limit.
    */
   private static final float LRU_TARGET_RATIO = 0.8F;
   /**
    * Counts low-storage reports; only every third one leads to work.
    */
   private final AtomicInteger lowStorageCounter = new AtomicInteger(0);
   private final Collector collector;
   /**
    * The last submitted task; it is read and replaced only while holding this.
    */
   private Future cleanTask;
   private long lastToastTime;
   private int toastCount;
   private static FilenameFilter CACHE_FILE_FILTER = new CacheFileFilter();
   private static FilenameFilter LRU_FILE_FILTER = new LruFileFilter();
   private static Comparator FILE_TIME_COMPARATOR = new FileTimeComparator();

   /**
    * Static bridges that let code outside the class reach the private helpers and the collector.
    */
   public static int cleanSizeOf(FileStorageHandler handler, int storageCapacity, int availableStorage) {
      return handler.computeCleanSize(storageCapacity, availableStorage);
   }

   public static int directorySizeOf(FileStorageHandler handler, String dir) {
      return handler.getDirectorySize(dir);
   }

   public static Collector getCollector(FileStorageHandler handler) {
      return handler.collector;
   }

   public static void notifyStorageToast(FileStorageHandler handler) {
      handler.showStorageToast();
   }

   public FileStorageHandler(Collector c) {
      this.collector = c;
   }

   @Override
   public void onLowStorage(FileCacheService service, long totalSize, long availableSize, boolean external) {
      // Counter values 0 and 1 skip; the third call sees 2, resets the counter and goes on.
      if (this.lowStorageCounter.getAndIncrement() >= 2) {
         this.lowStorageCounter.set(0);
         QZLog.verbose("QZLog", "low storage: totalSize=" + totalSize + ", availableSize=" + availableSize + ", external=" + external);
         synchronized(this) {
            // A new task is submitted only when none exists or the previous one has finished.
            if (this.cleanTask == null || this.cleanTask.isDone()) {
               this.cleanTask = PriorityThreadPool.getDefault().submit(new LowStorageTask(this, external));
            }

         }
      }
   }

   /**
    * currMax is the current size in bytes and maxThresh the target. For example, currMax 100 and
    * maxThresh 90, with deleted files of 4 and 7 bytes, gives 96 and then 89, and the loop stops.
    */
   public void cleanLruDirectory(int currMax, int maxThresh, String dir) {
      try {
         long startTime = System.currentTimeMillis();
         File cacheDir = new File(dir);
         if (cacheDir.exists() && cacheDir.isDirectory()) {
            File[] lruFiles = cacheDir.listFiles(LRU_FILE_FILTER);
            if (lruFiles != null && lruFiles.length > 0) {
               ArrayList<File> list = new ArrayList(lruFiles.length);

               for(int i = 0; i < lruFiles.length; ++i) {
                  list.add(lruFiles[i]);
               }

               Collections.sort(list, FILE_TIME_COMPARATOR);
               int suffixLength = ".lru".length();

               try {
                  // delete marker and cached file together until enough space is freed
                  for(int i = list.size() - 1; i >= 0; --i) {
                     File file = list.get(i);
                     // A marker whose file is already gone is still deleted, but it frees nothing
                     // from the count.
                     file.delete();
                     String cachePath = file.getAbsolutePath();
                     // Stripping the ".lru" suffix gives the cached file: "a.jpg.lru" becomes
                     // "a.jpg".
                     cachePath = cachePath.substring(0, cachePath.length() - suffixLength);
                     File cacheFile = new File(cachePath);
                     if (cacheFile.exists()) {
                        currMax = (int)((long)currMax - cacheFile.length());
                        cacheFile.delete();
                     }

                     if (currMax < maxThresh) {
                        break;
                     }
                  }
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
         }

         QZLog.debug("QZLog", "onLowStorage time:" + (System.currentTimeMillis() - startTime));
      } catch (Throwable e) {
         e.printStackTrace();
      }

   }

   private int getDirectorySize(String dir) {
      // Sums only the files that CACHE_FILE_FILTER accepts; a missing or empty folder gives 0.
      int directorySize = 0;
      File folder = new File(dir);
      if (folder.exists() && folder.isDirectory()) {
         File[] files = folder.listFiles(CACHE_FILE_FILTER);
         if (files != null && files.length > 0) {
            int total = 0;

            for(int i = 0; i < files.length; ++i) {
               if (files[i] != null && files[i].getName() != null) {
                  total = (int)((long)total + files[i].length());
               }
            }

            directorySize = total;
         }
      }

      return directorySize;
   }

   private int computeCleanSize(int storageCapacity, int availableStorage) {
      // Example: capacity 1000 with 100 available is a ratio of 0.10, below 0.12, so 5% gives 50;
      // with 200 available the ratio is 0.2 and 10% gives 100. A capacity of 0 or less is returned
      // unchanged.
      if (storageCapacity > 0) {
         float ratio;
         if ((float)availableStorage / (float)storageCapacity < 0.120000005F) {
            ratio = 0.05F;
         } else {
            ratio = 0.1F;
         }

         storageCapacity = (int)((float)storageCapacity * ratio);
      }

      return storageCapacity;
   }

   private void showStorageToast() {
      if (this.shouldNotify()) {
         ToastUtil.show(2131365214);
      }

   }

   // the minimum interval between toasts grows with each shown toast, approaching MAX_INTERVAL_MS
   private boolean shouldNotify() {
      // With toastCount 0 the interval is 0, so the first toast shows at once; with 1 it is
      // 1800000 × (1 − 6/7), about 257 seconds; with 6 it is 900000 ms.
      long interval = (long)((float)MAX_INTERVAL_MS * (1.0F - 1.0F / (1.0F + (float)this.toastCount / 6.0F)));
      long current = System.currentTimeMillis();
      boolean shouldShow = current - this.lastToastTime >= interval;
      if (shouldShow) {
         // The cap keeps the count from overflowing.
         if (this.toastCount < Integer.MAX_VALUE) {
            ++this.toastCount;
         }

         this.lastToastTime = current;
      }

      return shouldShow;
   }

   @Override
   public void checkStorage() {
      String LOG_TAG = "ImageCache";
      QZLog.verbose(LOG_TAG, "check and clean storage");
      synchronized(this) {
         // Submits a StorageCheckTask for the side that is currently mounted, unless a task from
         // here or from onLowStorage is still pending.
         if (this.cleanTask == null || this.cleanTask.isDone()) {
            boolean external = CacheManager.isSdCardMounted();
            this.cleanTask = PriorityThreadPool.getDefault().submit(new StorageCheckTask(this, external));
         }

      }
   }

   public void trimLruDirectory(String dir, int max) {
      try {
         long startTime = System.currentTimeMillis();
         File cacheDir = new File(dir);
         if (cacheDir.exists() && cacheDir.isDirectory()) {
            // The total counts only files that CACHE_FILE_FILTER accepts; nothing is deleted
            // unless it exceeds max.
            File[] cacheFiles = cacheDir.listFiles(CACHE_FILE_FILTER);
            if (cacheFiles != null && cacheFiles.length > 0) {
               long totalSize = 0L;

               for(int i = 0; i < cacheFiles.length; ++i) {
                  totalSize += cacheFiles[i].length();
               }

               if (totalSize > (long)max) {
                  String LOG_TAG = "lrufile";
                  QZLog.warn(LOG_TAG, "文件容量超过限制");
                  // For example, max 100 MiB gives a target of 80 MiB, so trimming goes on until
                  // the total falls below that, not just below max.
                  long threshold = (long)(0.8F * (float)max);
                  File[] lruFiles = cacheDir.listFiles(LRU_FILE_FILTER);
                  if (lruFiles != null && lruFiles.length > 0) {
                     ArrayList<File> list = new ArrayList(lruFiles.length);

                     for(int i = 0; i < lruFiles.length; ++i) {
                        list.add(lruFiles[i]);
                     }

                     Collections.sort(list, FILE_TIME_COMPARATOR);
                     int suffixLength = ".lru".length();

                     try {
                        // delete marker and cached file together until the total drops below the target
                        for(int i = list.size() - 1; i >= 0; --i) {
                           File file = list.get(i);
                           // The same marker-then-file deletion as cleanLruDirectory; a missing
                           // cached file leaves totalSize unchanged.
                           file.delete();
                           String cachePath = file.getAbsolutePath();
                           cachePath = cachePath.substring(0, cachePath.length() - suffixLength);
                           File cacheFile = new File(cachePath);
                           if (cacheFile.exists()) {
                              totalSize -= cacheFile.length();
                              cacheFile.delete();
                           }

                           if (totalSize < threshold) {
                              break;
                           }
                        }
                     } catch (Exception e) {
                        e.printStackTrace();
                     }
                  }
               }
            }
         }

         QZLog.debug("lrufile", "time:" + (System.currentTimeMillis() - startTime));
      } catch (Throwable e) {
         e.printStackTrace();
      }

   }
}
