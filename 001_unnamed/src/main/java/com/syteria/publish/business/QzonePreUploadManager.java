/*
 * Keeps a queue of photo paths and uploads them ahead of time, one entry at a time. updatePaths
 * compares the caller's selection with the previous one, adds waiting entries for new paths and
 * cancels entries for dropped paths. startUpload, uploadNext and upload then choose the single
 * current entry and give a QZoneUploadPicRequest to QZoneBusinessLooper. canPreUpload gates each
 * start on the stopped flag, the quality, a network-type bitmask and a per-network cap on
 * uploadCount. notifyUploadNext is the outside hook that moves the queue on, and finish stops the
 * queue and returns the paths still queued.
 */
package com.syteria.publish.business;

import android.text.TextUtils;

import com.syteria.common.business.QZoneBusinessLooper;
import com.syteria.common.business.model.QZonePreUploadInfo;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.uploader.BatchIDGenerator;
import com.syteria.publish.business.protocol.QZoneUploadPicRequest;
import com.syteria.publish.task.IUploadQueueListener;
import com.syteria.util.QZLog;
import com.syteria.module.vipcomponent.common.Singleton;

import common.config.service.QzoneConfig;

import cooperation.qzone.util.NetworkState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import mqq.app.MobileQQ;

import unnamed.PreUploadListener;
import unnamed.PreUploadManagerFactory;

public class QzonePreUploadManager {
   public static final String TAG = "PublishQueue";
   private static final Singleton<QzonePreUploadManager, Void> sSingleton = new PreUploadManagerFactory();
   private static final int PRE_UPLOAD_TASK_TYPE = 15;
   /**
    * Entries in the order they were added; they leave only through cancelEntry or reset.
    */
   private ArrayList<QzonePreUploadManager.PreUploadEntry> entries;
   /**
    * The last full selection passed to updatePaths, used as the baseline for the next diff.
    */
   protected ArrayList<String> selectedPaths;
   /**
    * At most one entry is current: upload sets it, and cancelEntry, cancelAll and reset clear it.
    */
   private volatile QzonePreUploadManager.PreUploadEntry currentEntry = null;
   /**
    * Counts uploads started since the last cancelAll or reset, so the cap in canPreUpload limits
    * total starts, not uploads running at once.
    */
   private volatile int uploadCount = 0;
   /**
    * Once stop or finish sets this, adds, parameter changes and new uploads are ignored until
    * reset clears it.
    */
   private volatile boolean stopped = false;
   private int uploadType;
   private int quality;
   private int uploadFlag;

   // Lets the entry listener move the queue on to the next path.
   public static void notifyUploadNext(QzonePreUploadManager manager) {
      manager.uploadNext();
   }

   public QzonePreUploadManager() {
      if(NotDoVerifyClasses.sForceLoadMobileQQ) {
         MobileQQ.class.getName();
      }

      this.entries = new ArrayList<QzonePreUploadManager.PreUploadEntry>();
      this.selectedPaths = new ArrayList<String>();
   }

   public static QzonePreUploadManager getInstance() {
      return sSingleton.get(null);
   }

   /**
    * Reads a cap from config for the network type. Type 1 uses PreloadCountWifi (default 100),
    * types 2 and 3 use PreloadCount3G and PreloadCount2G (default 3 each), and any other type
    * keeps 3. A value that is not an integer falls back to the same default; for example "abc" on
    * type 2 gives 3.
    */
   private int getMaxPreUploadCount() {
      int count = 3;
      switch(NetworkState.getNetworkType()) {
      case 1:
         try {
            count = Integer.parseInt(QzoneConfig.getInstance().getConfig("PhotoUpload", "PreloadCountWifi", "100"));
         } catch (NumberFormatException e) {
            count = Integer.parseInt("100");
         }
         break;
      case 2:
         try {
            count = Integer.parseInt(QzoneConfig.getInstance().getConfig("PhotoUpload", "PreloadCount3G", "3"));
         } catch (NumberFormatException e) {
            count = Integer.parseInt("3");
         }
         break;
      case 3:
         try {
            count = Integer.parseInt(QzoneConfig.getInstance().getConfig("PhotoUpload", "PreloadCount2G", "3"));
         } catch (NumberFormatException e) {
            count = Integer.parseInt("3");
         }
         break;
      default:
         break;
      }

      if(QZLog.isLoggable()) {
         QZLog.info("PublishQueue", 2, "pre upload max count." + count);
      }

      return count;
   }

   /**
    * Compares paths with selectedPaths using contains, then replaces selectedPaths with paths.
    * Only a real change adds, cancels and calls uploadNext. For example, old [a,b] and new [b,c]
    * adds c and removes a. A new path repeated within paths is added once per occurrence.
    */
   public void updatePaths(ArrayList<String> paths) {
      ArrayList<String> addedPaths = new ArrayList<String>();
      ArrayList<String> removedPaths = new ArrayList<String>();
      Iterator<String> iterator = paths.iterator();

      String path;
      while(iterator.hasNext()) {
         path = iterator.next();
         if(!this.selectedPaths.contains(path)) {
            addedPaths.add(path);
         }
      }

      iterator = this.selectedPaths.iterator();

      while(iterator.hasNext()) {
         path = iterator.next();
         if(!paths.contains(path)) {
            removedPaths.add(path);
         }
      }

      this.selectedPaths.clear();
      this.selectedPaths.addAll(paths);
      if(addedPaths.size() > 0 || removedPaths.size() > 0) {
         // Adds run before removals. addTasks does nothing while stopped, but removals still
         // cancel.
         this.addTasks(addedPaths);
         this.removeTasks(removedPaths);
         this.uploadNext();
      }

   }

   public void addTasks(List<String> paths) {
      if(!this.stopped) {
         Iterator<String> iterator = paths.iterator();

         while(iterator.hasNext()) {
            this.addTask(iterator.next());
         }
      }

   }

   /**
    * Appends a waiting entry and calls startUpload, which starts nothing while another entry is
    * uploading.
    */
   public void addTask(String path) {
      if(!this.stopped) {
         if(QZLog.isLoggable()) {
            QZLog.debug("PublishQueue", 2, "addTask " + path);
         }

         this.entries.add(new QzonePreUploadManager.PreUploadEntry(path));
         this.startUpload();
      }

   }

   /**
    * Cancels every queued request, empties the list and zeroes uploadCount so the cap starts over;
    * stopped is left as it is.
    */
   public void cancelAll() {
      this.currentEntry = null;
      this.uploadCount = 0;
      int size = this.entries.size();

      // Always takes index 0 because cancelEntry removes it, so size passes empty the list.
      // currentEntry was cleared first, so no hash comparison matches it.
      for(int i = 0; i < size; ++i) {
         this.cancelEntry(this.entries.get(0));
      }

   }

   public void stop() {
      if(!this.stopped) {
         this.stopped = true;
         this.cancelAll();
      }

   }

   /**
    * Empties the queue and clears stopped so the manager can be used again. Every entry except the
    * current one has its request cancelled; the current entry is only dropped from the list, so
    * its request keeps running.
    */
   public void reset() {
      int size = this.entries.size();

      QzonePreUploadManager.PreUploadEntry entry;
      for(int i = 0; i < size; ++i) {
         entry = this.entries.get(0);
         if(entry != this.currentEntry) {
            this.cancelEntry(entry);
         } else {
            this.entries.remove(entry);
         }
      }

      this.currentEntry = null;
      this.uploadCount = 0;
      this.stopped = false;
   }

   /**
    * Stops the queue and returns the paths still queued. It returns null if the queue was already
    * stopped or no entry is current, and stopped is set in that case too. Entries after the
    * current one are cancelled, as are failed (state 3) entries before it. For example, [a
    * succeeded, b failed, c current, d waiting] returns [a, c].
    */
   public String[] finish() {
      String[] result = null;
      if(!this.stopped) {
         this.stopped = true;
         if(this.currentEntry != null) {
            int currentIndex = this.entries.indexOf(this.currentEntry);
            if(currentIndex != -1) {
               // Walks from the end so each removal only shifts entries already visited; the
               // second loop removes only at or below its index for the same reason.
               for(int i = this.entries.size() - 1; i > currentIndex; --i) {
                  this.cancelEntry(this.entries.get(i));
               }

               for(int i = currentIndex - 1; i >= 0; --i) {
                  QzonePreUploadManager.PreUploadEntry entry = this.entries.get(i);
                  if(entry.state == 3) {
                     this.cancelEntry(entry);
                  }
               }
            }

            int size = this.entries.size();
            String[] uploadedPaths = new String[size];

            for(int i = 0; i < size; ++i) {
               QzonePreUploadManager.PreUploadEntry entry = this.entries.get(i);
               uploadedPaths[i] = entry.path;
            }

            // Builds a bracketed log string with a comma after every path, including the last.
            String text = "[";

            for(int i = 0; i < uploadedPaths.length; ++i) {
               text = text + uploadedPaths[i] + ",";
            }

            text = text + "]";
            if(QZLog.isLoggable()) {
               QZLog.info("PublishQueue", 2, "finish. pre uploaded paths : " + text);
            }

            result = uploadedPaths;
         }
      }

      return result;
   }

   public QZoneUploadPicRequest getCurrentRequest() {
      return this.currentEntry != null?this.currentEntry.request:null;
   }

   /**
    * A null path is ignored. A path with no entry passes null to cancelEntry, which does nothing.
    */
   public void removeTask(String path) {
      if(path != null) {
         if(QZLog.isLoggable()) {
            QZLog.debug("PublishQueue", 2, "removeTask " + path);
         }

         this.cancelEntry(this.findEntry(path));
      }

   }

   public void removeTasks(List<String> paths) {
      if(paths != null) {
         Iterator<String> iterator = paths.iterator();

         while(iterator.hasNext()) {
            String path = iterator.next();
            this.removeTask(path);
         }
      }

   }

   /**
    * A null entry does nothing. Otherwise the started request is cancelled, the entry stops being
    * current if its hash matches, and it leaves the list. No next upload is started here.
    */
   private void cancelEntry(QzonePreUploadManager.PreUploadEntry entry) {
      if(entry != null && entry != null) {
         if(entry.request != null) {
            entry.request.cancel();
         }

         if(this.currentEntry != null && this.currentEntry.pathHash == entry.pathHash) {
            this.currentEntry = null;
         }

         this.entries.remove(entry);
      }

   }

   /**
    * Copies the paths before cancelAll empties the list, then re-adds them as fresh waiting
    * entries in the same order. Each re-add calls startUpload, and cancelAll has zeroed
    * uploadCount.
    */
   public void restartTasks() {
      if(!this.stopped) {
         ArrayList<String> paths = new ArrayList<String>(this.entries.size());
         Iterator<QzonePreUploadManager.PreUploadEntry> iterator = this.entries.iterator();

         while(iterator.hasNext()) {
            paths.add(iterator.next().path);
         }

         this.cancelAll();
         this.addTasks(paths);
      }

   }

   /**
    * Compares only the cached String.hashCode of each path and returns the first match in queue
    * order, or null. path must be non-null.
    */
   public QzonePreUploadManager.PreUploadEntry findEntry(String path) {
      int pathHash = path.hashCode();
      int size = this.entries.size();

      for(int i = 0; i < size; ++i) {
         QzonePreUploadManager.PreUploadEntry entry = this.entries.get(i);
         if(entry.pathHash == pathHash) {
            return entry;
         }
      }

      return null;
   }

   /**
    * upload reads these values when it builds each request, so an entry already uploading keeps
    * the values it started with.
    */
   public void setUploadParams(int uploadType, int quality, int uploadFlag) {
      if(!this.stopped) {
         this.uploadType = uploadType;
         this.quality = quality;
         this.uploadFlag = uploadFlag;
      }

   }

   /**
    * Requires that the queue is not stopped, the network is available, quality is not 3,
    * isPreUploadNetworkEnabled is true and uploadCount is below the cap. For example, on type 2
    * with the default cap of 3, the fourth start is refused until cancelAll or reset.
    */
   public boolean canPreUpload() {
      boolean canUpload = false;
      if(!this.stopped && NetworkState.isNetworkAvailable()) {
         if(this.quality == 3) {
            if(QZLog.isLoggable()) {
               QZLog.info("PublishQueue", 2, "preupload. quality == original");
            }
         } else if(isPreUploadNetworkEnabled() && this.uploadCount < this.getMaxPreUploadCount()) {
            canUpload = true;
         }
      }

      return canUpload;
   }

   /**
    * With no current entry, it starts at the first waiting entry in the queue. A waiting current entry is
    * retried. A finished one (state 2 or 3) advances, while an uploading one is left alone.
    */
   private void startUpload() {
      if(!this.stopped) {
         if(this.currentEntry == null) {
            if(this.entries != null) {
               for(int i = 0; i < this.entries.size(); ++i) {
                  if(this.entries.get(i).state == 0) {
                     this.upload(this.entries.get(i));
                     break;
                  }
               }
            }
         } else if(this.currentEntry.state == 0) {
            this.upload(this.currentEntry);
         } else if(this.currentEntry.state > 1) {
            this.uploadNext();
         }
      }

   }

   /**
    * With no current entry, or a waiting one, this defers to startUpload. An uploading current
    * entry blocks it. A finished one moves to the entry right after it, if there is one. For
    * example, with the current entry at index 1 of 3, index 2 starts; at index 2, nothing starts.
    */
   private void uploadNext() {
      if(!this.stopped) {
         if(this.currentEntry != null && this.currentEntry.state != 0) {
            if(this.currentEntry.state != 1) {
               int currentIndex = this.entries.indexOf(this.currentEntry);
               // If indexOf returned -1, this check would let index 0 be tried.
               if(currentIndex < this.entries.size() - 1 && currentIndex + 1 >= 0) {
                  this.upload(this.entries.get(currentIndex + 1));
               }
            }
         } else {
            this.startUpload();
         }
      }
   }

   /**
    * Starts an entry only when nothing is current or the current entry has finished (state 2 or
    * 3), canPreUpload allows it, and the path is non-empty. Otherwise it returns silently and the
    * entry stays waiting.
    */
   private void upload(QzonePreUploadManager.PreUploadEntry entry) {
      if(!this.stopped) {
         if(this.currentEntry == null || this.currentEntry.state > 1) {
            if(this.canPreUpload()) {
               if(!TextUtils.isEmpty(entry.path)) {
                  QZonePreUploadInfo preUploadInfo = new QZonePreUploadInfo();
                  preUploadInfo.preUploadType = 1;
                  QZoneUploadPicRequest request = new QZoneUploadPicRequest(this.uploadType, null, entry.path, null, null, this.quality, 1, 0, BatchIDGenerator.nextBatchId(), false, null, 0L, "", preUploadInfo, null);
                  // The entry's own listener is attached before the task is queued, so the request
                  // reports to that entry.
                  request.setUploadQueueListener(entry.listener);
                  QZoneTask task = new QZoneTask(request, null, null, PRE_UPLOAD_TASK_TYPE);
                  QZoneBusinessLooper.getInstance().runTask(task);
                  // The entry becomes current and uploading only after the task is handed to the
                  // looper, and this start counts toward the cap.
                  entry.request = request;
                  entry.state = 1;
                  this.currentEntry = entry;
                  ++this.uploadCount;
                  if(QZLog.isLoggable()) {
                     QZLog.info("PublishQueue", 2, "pre uploading. count : " + this.uploadCount);
                  }
               }

            }
         }
      }
   }

   // Config bits: 1 enables wifi, 2 enables 3G, 4 enables 2G.
   public static final boolean isPreUploadNetworkEnabled() {
      int netConfig = 0;

      try {
         netConfig = Integer.parseInt(QzoneConfig.getInstance().getConfig("PhotoUpload", "MoodPreloadNetConfig", "1"));
      } catch (NumberFormatException e) {
         netConfig = 0;
      }

      // A value of 0, or one that cannot be parsed, disables every network type. Otherwise only
      // the bit for the current type matters: for example, 3 enables types 1 and 2 but not 3, and
      // any other type returns false.
      if(netConfig == 0) {
         return false;
      } else {
         boolean enabled = false;
         switch(NetworkState.getNetworkType()) {
         case 1:
            enabled = false;
            if((netConfig & 1) != 0) {
               enabled = true;
            }
            break;
         case 2:
            enabled = false;
            if((netConfig & 2) != 0) {
               enabled = true;
            }
            break;
         case 3:
            enabled = false;
            if((netConfig & 4) != 0) {
               enabled = true;
            }
         }

         return enabled;
      }
   }

   /**
    * Record for one path. state starts at 0, upload sets it to 1, and the queue treats 2 and 3 as
    * finished. request stays null until upload starts it. pathHash is cached from the path, and
    * findEntry and cancelEntry compare it.
    */
   public class PreUploadEntry {
      static final int STATE_WAITING = 0;
      static final int STATE_UPLOADING = 1;
      static final int STATE_SUCCEEDED = 2;
      static final int STATE_FAILED = 3;
      public int state;
      int pathHash;
      String path;
      QZoneUploadPicRequest request;
      IUploadQueueListener listener;

      public PreUploadEntry(String path) {
         if(NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
         }

         this.state = STATE_WAITING;
         // Each entry gets its own listener built around it, which upload attaches to the request.
         this.listener = new PreUploadListener(this);
         this.path = path;
         this.pathHash = path.hashCode();
      }
   }
}
