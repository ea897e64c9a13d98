/*
 * Holds an ordered list of upload and publish tasks, runs up to five of them on the business
 * service looper, and saves and reloads the list as a parcel in an outbox file for each id. Add,
 * remove, pause, resume and complete calls change a task's state code, notify the listener and
 * then call dispatchTasks. dispatchTasks starts the first task in state 0 when a slot is free and
 * posts a delayed re-dispatch. Picture tasks share static per-batch counters in uploadInfoMap,
 * which removal and resume adjust. Marker files named from the batch id and the file path cause
 * finished uploads to be dropped on resume or skipped on restore.
 */
package com.syteria.publish.task;

import android.content.Context;
import android.os.Parcel;
import android.text.TextUtils;

import com.syteria.album.share.ui.activity.QZoneShareAlbumUploadTask;
import com.syteria.common.account.LoginData;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.component.cache.CacheManager;
import com.syteria.util.QZLog;
import com.tencent.qphone.base.util.BaseApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.QueueRescheduleRunnable;

public class QZonePublishQueue
{

  /**
   * Folder under the internal cache dir that holds the outbox files; getRootDir builds the path
   * with the same literal.
   */
  public static final String FILE_CACHE_DIR = "outbox";
  /**
   * A new task is started only while fewer tasks than this count as running or are in state 4.
   */
  private static final int MAX_RUN_TASK_COUNT = 5;
  /**
   * Copy-on-write, so every for-each loop here walks a snapshot and removals made during it do not
   * throw.
   */
  private List<QZoneQueueTask> tasks = new CopyOnWriteArrayList<>();
  /**
   * Time of the last re-dispatch post; dispatchTasks posts again only after more than 15 seconds.
   */
  private long lastScheduleTime = 0L;
  /**
   * Written only by dispatchTasks when it is below the limit; true when a task was started, was
   * counted as running, or was in state 4.
   */
  private boolean running = false;
  private IPublishQueueListener listener;

  public QZonePublishQueue(IPublishQueueListener listener)
  {
    this.listener = listener;
  }

  /**
   * A null task only triggers a dispatch. Otherwise the task is stamped and appended, and the
   * dispatch can start it at once if it is in state 0, is the first such task and a slot is free.
   */
  public synchronized void addTask(QZoneQueueTask task)
  {
    if (task == null)
    {
      dispatchTasks();
    }
    else
    {
      task.submitTime = System.currentTimeMillis();
      this.tasks.add(task);
      notifyChanged();
      dispatchTasks();
    }
  }

  /**
   * Appends the task in state 2, so it waits until resumeTask sets it back to 0. Unlike addTask,
   * this method does not dispatch and does not check whether the list already holds the task.
   */
  public void requeueTask(QZoneQueueTask task)
  {
    if (task != null)
    {
      task.setState(2);
      task.submitTime = System.currentTimeMillis();
      this.tasks.add(task);
      notifyChanged();
    }
  }

  /**
   * Before a picture task is removed, both counters of its batch drop by one, and the batch entry
   * is dropped when maxCount reaches zero. Example: maxCount 3 and leftCount 3 become 2 and 2
   * after one removal, and the entry goes after the third removal.
   */
  public synchronized boolean removeTask(QZoneQueueTask task)
  {
    boolean removed;
    if (this.tasks.contains(task))
    {
      if (task instanceof QZoneUploadPicTask)
      {
        long batchId = ((QZoneUploadPicTask) task).getBatchId();
        if (QZoneUploadPicTask.uploadInfoMap.containsKey(batchId))
        {
          QZoneUploadPicTask.UploadInfo info = (QZoneUploadPicTask.UploadInfo) QZoneUploadPicTask.uploadInfoMap.get(batchId);
          info.leftCount--;
          info.maxCount--;
          if (info.maxCount == 0)
            QZoneUploadPicTask.uploadInfoMap.remove(Long.valueOf(batchId));
        }
      }
      else if (task instanceof QZoneQunUploadPicTask)
      {
        long batchId = ((QZoneQunUploadPicTask) task).getBatchId();
        if (QZoneQunUploadPicTask.uploadInfoMap.containsKey(batchId))
        {
          QZoneQunUploadPicTask.UploadInfo info = (QZoneQunUploadPicTask.UploadInfo) QZoneQunUploadPicTask.uploadInfoMap.get(batchId);
          info.leftCount--;
          info.maxCount--;
          if (info.maxCount == 0)
            QZoneQunUploadPicTask.uploadInfoMap.remove(Long.valueOf(batchId));
        }
      }
      // Removal frees a slot, so the dispatch that follows may start the next waiting task.
      removed = this.tasks.remove(task);
      notifyChanged();
      dispatchTasks();
    }
    else
    {
      removed = false;
    }
    return removed;
  }

  /**
   * Only a task in state 0 is paused; a task in state 1 keeps running and keeps counting toward
   * the limit.
   */
  public synchronized void pauseTask(QZoneQueueTask task)
  {
    if (task != null)
    {
      if (this.tasks.contains(task) && task.state == 0)
        task.state = 2;
      dispatchTasks();
    }
  }

  /**
   * A task in state 2 or 5 returns to state 0 and is started by the final dispatch if a slot is
   * free.
   */
  public synchronized void resumeTask(QZoneQueueTask task)
  {
    if (task != null)
    {
      if (this.tasks.contains(task) && (task.state == 2 || task.state == 5))
      {
        if (task instanceof QZoneUploadPicTask || task instanceof QZoneQunUploadPicTask)
        {
          // The marker sits in the user's publish folder and is named from the batch id plus the
          // path with slashes turned into underscores; batch 7 and /sd/a.jpg give 7_sd_a.jpg. If
          // the marker exists, the task is dropped and the marker deleted instead of being
          // resumed.
          String publishPath = CacheManager.getPublishPath(LoginData.getInstance().getUin());
          String fileName = task.getFilePath().replace("/", "_");
          long batchId = task.getBatchId();
          File doneFile = new File(publishPath, batchId + fileName);
          // a marker file means the upload has already been finished
          if (doneFile.exists())
          {
            this.tasks.remove(task);
            notifyChanged();
            doneFile.delete();
            dispatchTasks();
            return;
          }
          // leftCount is raised only while it is above zero, so a counter that has reached zero
          // stays there; the task is reset before it runs again.
          if (task instanceof QZoneUploadPicTask)
          {
            QZoneUploadPicTask picTask = (QZoneUploadPicTask) task;
            long picBatchId = picTask.getBatchId();
            if (QZoneUploadPicTask.uploadInfoMap.containsKey(picBatchId))
            {
              QZoneUploadPicTask.UploadInfo info = (QZoneUploadPicTask.UploadInfo) QZoneUploadPicTask.uploadInfoMap.get(picBatchId);
              if (info.leftCount > 0)
                info.leftCount++;
            }
            picTask.reset();
          }
          else if (task instanceof QZoneQunUploadPicTask)
          {
            QZoneQunUploadPicTask qunTask = (QZoneQunUploadPicTask) task;
            long qunBatchId = qunTask.getBatchId();
            if (QZoneQunUploadPicTask.uploadInfoMap.containsKey(qunBatchId))
            {
              QZoneQunUploadPicTask.UploadInfo info = (QZoneQunUploadPicTask.UploadInfo) QZoneQunUploadPicTask.uploadInfoMap.get(qunBatchId);
              if (info.leftCount > 0)
                info.leftCount++;
            }
            qunTask.resetStep();
          }
        }
        // Other task types resume by this state change alone.
        task.state = 0;
      }
      dispatchTasks();
    }
  }

  /**
   * Success sets state 3 and removes the task. Failure sets state 2, so dispatch skips the task
   * until it is resumed, and sends the listener either a fixed message for the listed result codes
   * or the task's own error text.
   */
  public synchronized void completeTask(QZoneQueueTask task, boolean succeeded)
  {
    if (task == null)
    {
      QZLog.i("PublicQueue", "completeTask null");
      dispatchTasks();
    }
    else
    {
      if (succeeded)
      {
        task.state = 3;
        // Only the first entry matched by isSameTask is removed, so further duplicates stay
        // queued.
        if (task instanceof QZoneUploadShuoShuoTask)
        {
          if (!this.tasks.remove(task))
          {
            // the finished task may be an equal copy of a queued one
            for (QZoneQueueTask queued : this.tasks)
            {
              if (queued instanceof QZoneUploadShuoShuoTask)
              {
                QZoneUploadShuoShuoTask shuoShuoTask = (QZoneUploadShuoShuoTask) queued;
                if (shuoShuoTask.isSameTask((QZoneUploadShuoShuoTask) task))
                {
                  this.tasks.remove(shuoShuoTask);
                  break;
                }
              }
            }
          }
          notifyChanged();
        }
        else
        {
          this.tasks.remove(task);
          notifyChanged();
        }
      }
      else
      {
        task.state = 2;
        // If the chosen message is empty, notifyError falls back to a plain change notice.
        String message = task.errorMessage;
        notifyError(task.resultCode == -11531 || task.resultCode == -11207 || task.resultCode == -11402 || task.resultCode == -11215 || task.resultCode == -4011
            ? "\u5185\u5bb9\u4e2d\u53ef\u80fd\u542b\u6709\u654f\u611f\u5b57\uff0c\u8bf7\u68c0\u67e5\u3002"
            : message);
      }
      dispatchTasks();
    }
  }

  public synchronized int getTaskCount()
  {
    return this.tasks.size();
  }

  /**
   * An index out of range gives null instead of throwing.
   */
  public synchronized QZoneQueueTask getTask(int index)
  {
    return index >= 0 && index < this.tasks.size() ? this.tasks.get(index) : null;
  }

  public synchronized void refresh()
  {
    dispatchTasks();
  }

  public boolean isRunning()
  {
    return this.running;
  }

  /**
   * The first pass counts tasks in state 1 and moves any submitted 30 minutes ago or earlier back
   * to state 2, which frees their slots. If fewer than five remain, the second pass starts the
   * first task in state 0 on the business looper and restamps submitTime, so the 30-minute check
   * counts from that start. Example: three fresh running tasks and one stale one give count 3, the
   * stale task becomes 2, and one waiting task is started.
   */
  private void dispatchTasks()
  {
    int count = 0;
    for (QZoneQueueTask task : this.tasks)
    {
      if ((task != null) && (1 == task.state))
      {
        // a task running for less than 30 minutes still counts as running
        if (System.currentTimeMillis() - task.submitTime < 1800000L)
        {
          count++;
          continue;
        }
        task.state = 2;
        notifyChanged();
      }
    }
    // At the limit the method changes nothing further: running keeps its old value and no
    // re-dispatch is posted.
    if (count < MAX_RUN_TASK_COUNT)
    {
      // start at most one waiting task per call
      for (int i = 0; i < this.tasks.size(); i++)
      {
        QZoneQueueTask task = this.tasks.get(i);
        if (task != null)
        {
          if (task.state == 0)
          {
            count++;
            task.state = 1;
            task.submitTime = System.currentTimeMillis();
            QZoneBusinessService.getInstance().getLooper().postTask(task);
            notifyChanged();
            break;
          }
          if (task.state == 4)
            count++;
        }
      }
      this.running = count > 0;
      long now = System.currentTimeMillis();
      // Within 15 seconds of the last post nothing is scheduled. Otherwise a
      // QueueRescheduleRunnable holding this queue is posted on the handler thread with a 4-minute
      // delay.
      if ((this.lastScheduleTime != 0L) && (now - this.lastScheduleTime <= 15000L))
        return;
      this.lastScheduleTime = now;
      QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").postDelayed(new QueueRescheduleRunnable(this), 240000L);
    }
  }

  /**
   * Null without a context; otherwise a path that ends with a separator.
   */
  public static String getRootDir(Context context)
  {
    return context != null ? CacheManager.getInternalCacheDir() + File.separator + "outbox" + File.separator : null;
  }

  /**
   * Returns the file named Outbox plus the id, creating missing parent folders and an empty file.
   * If mkdirs fails, the File is returned without being created; it is null only when there is no
   * context.
   */
  private File getOutboxFile(long outboxId, Context context) throws IOException
  {
    String rootDir = getRootDir(context);
    File file;
    if (rootDir == null)
    {
      file = null;
    }
    else
    {
      String path = rootDir + "Outbox" + outboxId;
      file = new File(path);
      if (!file.exists())
      {
        if (!file.getParentFile().exists())
        {
          if (file.getParentFile().mkdirs())
            file.createNewFile();
        }
        else
        {
          file.createNewFile();
        }
      }
    }
    return file;
  }

  /**
   * Writes the task count and then each task's parcel form into the outbox file, replacing its
   * contents. restore expects an int type code ahead of each task's data. Write errors are printed
   * and not passed on.
   */
  public synchronized void persist(long outboxId)
  {
    Parcel parcel = Parcel.obtain();
    parcel.setDataPosition(0);
    QZLog.i("PublicQueue", "QzonePublishQueue.persistence: " + outboxId + " size:" + this.tasks.size());
    parcel.writeInt(this.tasks.size());
    for (QZoneQueueTask task : this.tasks)
    {
      task.writeToParcel(parcel, 0);
    }
    byte[] data = parcel.marshall();
    FileOutputStream stream = null;
    try
    {
      File file = getOutboxFile(outboxId, BaseApplication.getContext());
      if (file != null)
      {
        stream = new FileOutputStream(file);
        stream.write(data);
      }
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    finally
    {
      if (stream != null)
      {
        try
        {
          stream.close();
        }
        catch (IOException e)
        {
          e.printStackTrace();
        }
      }
    }
    parcel.recycle();
  }

  /**
   * Clears the list, reads this id's outbox file and rebuilds each task by its type code,
   * attaching this queue and setting state 2 so nothing starts on its own. Tasks already in the
   * list, or with a marker in the done folder, are skipped. Any exception returns early, which
   * skips the marker cleanup and the save that follow.
   */
  public synchronized void restore(long outboxId)
  {
    byte[] data = null;
    // resetTaskList also resets unfinished QZoneUploadShuoShuoTask entries before emptying the
    // list.
    resetTaskList();
    // Markers here are named from the batch id plus the flattened file path, or the batch id plus
    // shuoshuo for QZoneUploadShuoShuoTask.
    String doneDir = getRootDir(BaseApplication.getContext()) + "Outbox" + outboxId + "a1v23";
    FileInputStream stream = null;
    try
    {
      File file = getOutboxFile(outboxId, BaseApplication.getContext());
      if (file != null)
      {
        data = new byte[(int) file.length()];
        stream = new FileInputStream(file);
        stream.read(data);
      }
      // No context means no file, so there is nothing to restore.
      if (data == null)
        return;
      Parcel parcel = Parcel.obtain();
      parcel.unmarshall(data, 0, data.length);
      parcel.setDataPosition(0);
      int count = parcel.readInt();
      for (int i = 0; i < count; i++)
      {
        int type = parcel.readInt();
        if (type == 1)
        {
          QZoneUploadShuoShuoTask task = (QZoneUploadShuoShuoTask) QZoneUploadShuoShuoTask.CREATOR.createFromParcel(parcel);
          task.queue = this;
          task.state = 2;
          if ((!this.tasks.contains(task)) && (!new File(doneDir, task.getBatchId() + "shuoshuo").exists()))
            this.tasks.add(task);
        }
        else if (type == 2)
        {
          QZoneUploadPicTask task = (QZoneUploadPicTask) QZoneUploadPicTask.CREATOR.createFromParcel(parcel);
          task.queue = this;
          task.state = 2;
          if (!this.tasks.contains(task))
          {
            String fileName = task.getFilePath().replace("/", "_");
            if (!new File(doneDir, task.getBatchId() + fileName).exists())
              this.tasks.add(task);
          }
        }
        else if (type == 5)
        {
          QZoneQunUploadPicTask task = (QZoneQunUploadPicTask) QZoneQunUploadPicTask.CREATOR.createFromParcel(parcel);
          task.queue = this;
          task.state = 2;
          if (!this.tasks.contains(task))
          {
            String fileName = task.getFilePath().replace("/", "_");
            if (!new File(doneDir, task.getBatchId() + fileName).exists())
              this.tasks.add(task);
          }
        }
        else if (type == 10)
        {
          QZoneShareAlbumUploadTask task = (QZoneShareAlbumUploadTask) QZoneShareAlbumUploadTask.CREATOR.createFromParcel(parcel);
          task.queue = this;
          task.state = 2;
          if (!this.tasks.contains(task))
          {
            String fileName = task.getFilePath().replace("/", "_");
            if (!new File(doneDir, task.getBatchId() + fileName).exists())
              this.tasks.add(task);
          }
        }
        else if (type == 6)
        {
          QzonePostSealTask task = (QzonePostSealTask) QzonePostSealTask.CREATOR.createFromParcel(parcel);
          task.queue = this;
          task.state = 2;
          if (!this.tasks.contains(task))
            this.tasks.add(task);
        }
        else if (type == 7)
        {
          QzoneSetCoverTask task = (QzoneSetCoverTask) QzoneSetCoverTask.CREATOR.createFromParcel(parcel);
          if (task.coverCallback != null)
            task.coverCallback.attach(task, this.listener);
          task.queue = this;
          task.state = 2;
          if (!this.tasks.contains(task))
          {
            String fileName = task.getFilePath().replace("/", "_");
            if (!new File(doneDir, task.getBatchId() + fileName).exists())
              this.tasks.add(task);
          }
        }
        else if (type == 8)
        {
          QzoneQuoteQunPicTask task = (QzoneQuoteQunPicTask) QzoneQuoteQunPicTask.CREATOR.createFromParcel(parcel);
          task.queue = this;
          task.state = 2;
          if (!this.tasks.contains(task))
            this.tasks.add(task);
        }
        else if (type == 9)
        {
          QzoneQuotePicFromQunTask task = (QzoneQuotePicFromQunTask) QzoneQuotePicFromQunTask.CREATOR.createFromParcel(parcel);
          task.queue = this;
          task.state = 2;
          if (!this.tasks.contains(task))
            this.tasks.add(task);
        }
        else
        {
          QZLog.e("PublicQueue", "task type is error " + type);
        }
      }
      notifyChanged();
      QZLog.i("PublicQueue", "QzonePublishQueue.restore: " + outboxId + " size:" + this.tasks.size());
      parcel.recycle();
    }
    catch (IOException e)
    {
      e.printStackTrace();
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return;
    }
    finally
    {
      if (stream != null)
      {
        try
        {
          stream.close();
        }
        catch (IOException e)
        {
          e.printStackTrace();
        }
      }
    }
    // Markers are deleted only after a full load, once they have been used to filter the restored
    // tasks.
    File doneFolder = new File(doneDir);
    if (doneFolder.exists() && doneFolder.isDirectory())
    {
      File[] files = doneFolder.listFiles();
      if (files != null)
      {
        for (File doneFile : files)
        {
          doneFile.delete();
        }
      }
    }
    for (int i = this.tasks.size() - 1; i > 0; i--)
    {
      QZoneQueueTask task = this.tasks.get(i);
      if (task.state == 1)
      {
        QZoneBusinessService.getInstance().getLooper().postTask(task);
      }
      else if (task.state == 3)
      {
        this.tasks.remove(task);
        notifyChanged();
      }
    }
    // Saving again writes the filtered list, so tasks skipped because of markers also disappear
    // from the file.
    persist(outboxId);
  }

  /**
   * Returns the live list itself, so changes made through it affect the queue directly.
   */
  public synchronized List getTaskList()
  {
    return this.tasks;
  }

  /**
   * Unfinished QZoneUploadShuoShuoTask entries are reset before the list is cleared; other tasks
   * are just dropped.
   */
  public synchronized void resetTaskList()
  {
    QZLog.i("PublicQueue", "QzonePublishQueue.resetTaskList task size:" + this.tasks.size());
    int size = this.tasks.size();
    for (int i = 0; i < size; i++)
    {
      QZoneQueueTask task = this.tasks.get(i);
      if (!task.isCompleted() && task instanceof QZoneUploadShuoShuoTask)
        ((QZoneUploadShuoShuoTask) task).reset();
    }
    this.tasks.clear();
  }

  public synchronized void notifyChanged()
  {
    if (this.listener != null)
      this.listener.onQueueChanged();
  }

  /**
   * An empty or null message falls back to a plain change notice.
   */
  public synchronized void notifyError(String message)
  {
    if (TextUtils.isEmpty(message))
      notifyChanged();
    else if (this.listener != null)
      this.listener.onQueueMessage(message);
  }

  /**
   * Counts group picture tasks whose group id equals qunId; a null qunId gives 0.
   */
  public synchronized int countQunUploads(String qunId)
  {
    int count = 0;
    if ((this.tasks != null) && (this.tasks.size() > 0))
    {
      for (QZoneQueueTask task : this.tasks)
      {
        if ((task != null) && (task instanceof QZoneQunUploadPicTask))
        {
          QZoneQunUploadPicTask qunTask = (QZoneQunUploadPicTask) task;
          if ((qunTask.getQunId() != null) && (qunId != null) && qunId.equals(qunTask.getQunId()))
            count++;
        }
      }
    }
    return count;
  }

/**
 * Only onQueueChanged must be implemented, and each default method ends up calling it unless it is
 * overridden.
 */
public abstract interface IPublishQueueListener
{
  public abstract void onQueueChanged();

  /** A message for the user; listeners that show none log it and refresh the queue. */
  public default void onQueueMessage(String message)
  {
    QZLog.i("PublicQueue", message);
    onQueueChanged();
  }

  /** One task's state changed; by default the whole queue is refreshed. */
  public default void onTaskStateChanged(QZoneQueueTask task)
  {
    onQueueChanged();
  }

  /** One task changed (the service-side queue reports through this); same as a state change. */
  public default void onTaskChanged(QZoneQueueTask task)
  {
    onTaskStateChanged(task);
  }
}
}
