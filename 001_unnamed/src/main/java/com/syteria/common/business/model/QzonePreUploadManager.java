/*
 * Keeps an ordered queue of picture paths and uploads them ahead of time, one at a time, so that
 * the uploads can be under way before the final submit. updateTasks compares each new path list
 * with the previous one, queues added paths as PreUploadModel entries, and cancels and drops
 * removed ones; nextPreUpload or startPreUpload then picks what to send. Only one model runs at a
 * time: currentModel is the one last started, and its state (0 waiting, 1 uploading, above 1 able
 * to move on) decides the next step. The stopped flag blocks most entry points until reset, and
 * finish trims the queue and reports the paths already started.
 */
package com.syteria.common.business.model;

import android.content.Context;
import android.text.TextUtils;

import com.syteria.network.NetworkState;
import com.syteria.common.business.IQZoneServiceListener;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.network.uploader.BatchIDGenerator;
import com.syteria.publish.business.protocol.QZoneUploadPicRequest;
import com.syteria.util.QZLog;
import com.syteria.utils.NetworkUtil;

import common.config.service.QzoneConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.PreUploadModel;

public class QzonePreUploadManager
  implements IQZoneServiceListener
{
  public static final String TAG = "QzonePreUploadManager";
  /**
   * Same value that preUpload passes as the task type when it builds each QZoneTask.
   */
  private static final int TASK_TYPE_PRE_UPLOAD_PIC = 15;
  private Context context;
  private int uploadType;
  private int quality;
  /**
   * PreUploadModel entries in the order they were added; list order decides which model uploads
   * after the current one.
   */
  private ArrayList models = new ArrayList();
  /**
   * Scratch lists that updateTasks clears and refills on each call.
   */
  protected ArrayList addedPaths = new ArrayList();
  protected ArrayList removedPaths = new ArrayList();
  /**
   * The model most recently handed to preUpload. It is null before the first start, after
   * clearAllTask, or after that model is removed.
   */
  private volatile PreUploadModel currentModel;
  private volatile boolean stopped = false;
  /**
   * Number of uploads started since the last clearAllTask. checkCanPreUpload compares it with
   * getMaxPreUploadCount.
   */
  private volatile int preUploadCount = 0;
  /**
   * The full path list from the last updateTasks call, used as the baseline for the next
   * comparison.
   */
  protected ArrayList currentPaths = new ArrayList();

  public QzonePreUploadManager(Context context)
  {
    QZLog.d("QzonePreUploadManager", "new a pre upload manager.");
    this.context = context;
  }

  /**
   * The default is 3 for network types 2, 3 and any other type; type 1 falls back to 100. A config
   * value that is not a number keeps that fallback; for example, type 2 with a non-numeric setting
   * gives 3.
   */
  private int getMaxPreUploadCount()
  {
    int count = 3;
    switch (NetworkState.getInstance().getNetworkType())
    {
    case 1:
      count = 100;
      try
      {
        count = Integer.parseInt(QzoneConfig.getInstance().getConfig("PhotoUpload", "PreloadCountWifi", "100"));
      }
      catch (NumberFormatException e)
      {
      }
      break;
    case 2:
      try
      {
        count = Integer.parseInt(QzoneConfig.getInstance().getConfig("PhotoUpload", "PreloadCount3G", "3"));
      }
      catch (NumberFormatException e)
      {
      }
      break;
    case 3:
      try
      {
        count = Integer.parseInt(QzoneConfig.getInstance().getConfig("PhotoUpload", "PreloadCount2G", "3"));
      }
      catch (NumberFormatException e)
      {
      }
      break;
    default:
      break;
    }
    QZLog.d("QzonePreUploadManager", "pre upload max count." + count);
    return count;
  }

  /**
   * Paths are compared with contains, which uses equals. For example, currentPaths [a, b] and
   * paths [b, c] give added [c] and removed [a], and currentPaths becomes [b, c]. Additions are
   * queued before removals, then nextPreUpload runs. When nothing differs, no task methods are
   * called at all.
   */
  public void updateTasks(ArrayList paths)
  {
    this.addedPaths.clear();
    this.removedPaths.clear();
    Iterator addedIterator = paths.iterator();
    String path;
    while (addedIterator.hasNext())
    {
      path = (String)addedIterator.next();
      if (!this.currentPaths.contains(path))
        this.addedPaths.add(path);
    }
    Iterator removedIterator = this.currentPaths.iterator();
    while (removedIterator.hasNext())
    {
      path = (String)removedIterator.next();
      if (!paths.contains(path))
        this.removedPaths.add(path);
    }
    // The baseline is replaced even when stopped, although addTasks then ignores the additions.
    this.currentPaths.clear();
    this.currentPaths.addAll(paths);
    if ((this.addedPaths.size() > 0) || (this.removedPaths.size() > 0))
    {
      addTasks(this.addedPaths);
      removeTasks(this.removedPaths);
      nextPreUpload();
    }
  }

  @Override
  public void onTaskResponse(QZoneTask task)
  {
  }

  /**
   * startPreUpload runs after every add, so the new model starts at once if nothing is current.
   */
  public void addTask(String path)
  {
    if (this.stopped)
    {
      QZLog.d("QzonePreUploadManager", "addTask but stop.");
      return;
    }
    QZLog.d("QzonePreUploadManager", "addTask." + path);
    this.models.add(new PreUploadModel(this, path));
    startPreUpload();
  }

  public void addTasks(List paths)
  {
    if (this.stopped)
    {
      QZLog.d("QzonePreUploadManager", "addTask but stop.");
      return;
    }
    QZLog.d("QzonePreUploadManager", "addTasks." + paths.size());
    Iterator iterator = paths.iterator();
    while (iterator.hasNext())
      addTask((String)iterator.next());
  }

  /**
   * Matching goes through findModel by hash. When no model matches, remove receives null and only
   * logs.
   */
  public void removeTask(String path)
  {
    if (path == null)
    {
      QZLog.d("QzonePreUploadManager", "removeTask. task null");
      return;
    }
    QZLog.d("QzonePreUploadManager", "removeTask. " + path);
    remove(findModel(path));
  }

  public void removeTasks(List paths)
  {
    if (paths == null)
    {
      QZLog.d("QzonePreUploadManager", "removeTasks. tasks null");
      return;
    }
    QZLog.d("QzonePreUploadManager", "removeTasks. " + paths.size());
    Iterator iterator = paths.iterator();
    while (iterator.hasNext())
      removeTask((String)iterator.next());
  }

  public QZoneUploadPicRequest getCurrentRequest()
  {
    return this.currentModel != null ? this.currentModel.request : null;
  }

  /**
   * currentModel and the count are reset first. The loop always takes index 0 because each remove
   * shrinks the list, and every request still attached is cancelled.
   */
  public void clearAllTask()
  {
    QZLog.d("QzonePreUploadManager", "clearAllTask.");
    this.currentModel = null;
    this.preUploadCount = 0;
    int size = this.models.size();
    for (int i = 0; i < size; i++)
      remove((PreUploadModel)this.models.get(0));
  }

  /**
   * Marks the manager stopped and returns null if it was already stopped or nothing was ever
   * started. Otherwise it drops the models after currentModel and returns the remaining paths. For
   * example, with models [a, b, c, d] and current b at index 1, pendingCount is 2, so c and d are
   * removed and [a, b] is returned.
   */
  public String[] finish()
  {
    if (this.stopped)
    {
      QZLog.d("QzonePreUploadManager", "finish but stop.");
      return null;
    }
    this.stopped = true;
    QZLog.d("QzonePreUploadManager", "finish.");
    if (this.currentModel == null)
      return null;
    // drop every task queued after the one currently uploading
    int currentIndex = this.models.indexOf(this.currentModel);
    int pendingCount = this.models.size() - 1 - currentIndex;
    for (int i = 0; i < pendingCount; i++)
      remove((PreUploadModel)this.models.get(currentIndex + 1));
    int size = this.models.size();
    String[] paths = new String[size];
    for (int i = 0; i < size; i++)
      paths[i] = ((PreUploadModel)this.models.get(i)).path;
    // Log text only; it keeps a trailing comma, so two paths give "[a,b,]".
    String text = "[";
    for (int i = 0; i < paths.length; i++)
      text = text + paths[i] + ",";
    String joined = text + "]";
    QZLog.d("QzonePreUploadManager", "finish. pre uploaded paths : " + joined);
    return paths;
  }

  /**
   * Compares the path's String.hashCode with each model's stored hash and returns the first match.
   * A null path throws on hashCode, which is why removeTask checks for null first.
   */
  public PreUploadModel findModel(String path)
  {
    QZLog.d("QzonePreUploadManager", "findModel.");
    int hash = path.hashCode();
    int size = this.models.size();
    for (int i = 0; i < size; i++)
    {
      PreUploadModel model = (PreUploadModel)this.models.get(i);
      if (model.hash == hash)
      {
        QZLog.d("QzonePreUploadManager", "match model.");
        return model;
      }
    }
    return null;
  }

  /**
   * These values are read by later preUpload calls. Quality 3 makes checkCanPreUpload refuse.
   */
  public void setUploadParams(int uploadType, int quality)
  {
    if (this.stopped)
    {
      QZLog.d("QzonePreUploadManager", "setUploadParams but stop.");
      return;
    }
    QZLog.d("QzonePreUploadManager", "setUploadParams.");
    this.uploadType = uploadType;
    this.quality = quality;
  }

  /**
   * Sets stopped before clearing so no new upload can start, whereas reset clears first and then
   * re-enables.
   */
  public void stop()
  {
    if (this.stopped)
    {
      QZLog.d("QzonePreUploadManager", "stop but stop.");
      return;
    }
    QZLog.d("QzonePreUploadManager", "stop.");
    this.stopped = true;
    clearAllTask();
  }

  public void reset()
  {
    QZLog.d("QzonePreUploadManager", "reset.");
    clearAllTask();
    this.stopped = false;
  }

  /**
   * Cancels any attached request, clears currentModel when the hash matches, then removes the
   * model from the queue.
   */
  private void remove(PreUploadModel model)
  {
    if (model == null)
    {
      QZLog.d("QzonePreUploadManager", "remove. model null");
      return;
    }
    QZLog.d("QzonePreUploadManager", "remove. " + model.path);
    if (model != null)
    {
      if (model.request != null)
      {
        QZLog.d("QzonePreUploadManager", "removeTask. cacel.");
        model.request.cancel();
      }
      if ((this.currentModel != null) && (this.currentModel.hash == model.hash))
        this.currentModel = null;
      if (this.models.remove(model))
        QZLog.d("QzonePreUploadManager", "removeTask. removed.");
    }
  }

  /**
   * Returns true only when the manager is not stopped, the network is available, quality is not 3,
   * the network-type flag is on, and fewer uploads have started than the limit. For example, a
   * count of 3 on type 2 with a limit of 3 gives false.
   */
  public boolean checkCanPreUpload()
  {
    if (this.stopped)
    {
      QZLog.d("QzonePreUploadManager", "checkCanPreUpload but stop.");
      return false;
    }
    QZLog.d("QzonePreUploadManager", "checkCanPreUpload.");
    if (NetworkUtil.isNetworkAvailable(this.context))
    {
      QZLog.d("QzonePreUploadManager", "preupload. network available");
      if (this.quality == 3)
      {
        QZLog.d("QzonePreUploadManager", "preupload. quality == original");
      }
      else if (hasPreuploadFlag())
      {
        QZLog.d("QzonePreUploadManager", "can preupload from config");
        if (this.preUploadCount < getMaxPreUploadCount())
        {
          QZLog.d("QzonePreUploadManager", "can preupload");
          return true;
        }
      }
    }
    return false;
  }

  private void startPreUpload()
  {
    if (this.stopped)
    {
      QZLog.d("QzonePreUploadManager", "startPreUpload but stop.");
      return;
    }
    QZLog.d("QzonePreUploadManager", "startPreUpload.");
    // With no current model the first waiting model starts; state 0 retries the current one;
    // states above 1 move to the next.
    if (this.currentModel == null)
    {
      // Scans from the front for the first state-0 model and stops after one call, even if
      // preUpload then declines.
      for (int i = 0; (this.models != null) && (i < this.models.size()); i++)
        if (((PreUploadModel)this.models.get(i)).state == 0)
        {
          preUpload((PreUploadModel)this.models.get(i));
          break;
        }
    }
    else if (this.currentModel.state == 0)
      preUpload(this.currentModel);
    else if (this.currentModel.state > 1)
      nextPreUpload();
  }

  public final void nextPreUpload()
  {
    if (this.stopped)
    {
      QZLog.d("QzonePreUploadManager", "nextPreUpload but stop.");
      return;
    }
    QZLog.d("QzonePreUploadManager", "nextPreUpload.");
    if ((this.currentModel == null) || (this.currentModel.state == 0))
    {
      startPreUpload();
      return;
    }
    // state 1 means the current task is still uploading
    if (this.currentModel.state == 1)
      return;
    // Starts the model that follows the current one in the list. Nothing happens when current is
    // last or not in the list: with size 4, index 3 meets 3 >= 3, and index -1 fails the second
    // test.
    int index = this.models.indexOf(this.currentModel);
    if ((index >= -1 + this.models.size()) || (index + 1 < 0))
      return;
    preUpload((PreUploadModel)this.models.get(index + 1));
  }

  /**
   * Rebuilds every model from its path, which resets state, requests and the started count, then
   * queues the paths again so the first one can start.
   */
  public void rePreUpload()
  {
    if (this.stopped)
    {
      QZLog.d("QzonePreUploadManager", "rePreUpload but stop.");
      return;
    }
    QZLog.d("QzonePreUploadManager", "rePreUpload.");
    ArrayList paths = new ArrayList(this.models.size());
    Iterator iterator = this.models.iterator();
    while (iterator.hasNext())
      paths.add(((PreUploadModel)iterator.next()).path);
    clearAllTask();
    addTasks(paths);
  }

  /**
   * Declines when the current model is still at state 0 or 1, when checkCanPreUpload fails, or
   * when the path is empty. Otherwise it builds a pre-upload request with preUploadMode 1 and a
   * fresh batch ID, submits it with this manager as listener, and marks the model as current and
   * uploading.
   */
  private void preUpload(PreUploadModel model)
  {
    if (this.stopped)
    {
      QZLog.d("QzonePreUploadManager", "preUpload but stop.");
      return;
    }
    QZLog.d("QzonePreUploadManager", "pre upload." + model.path);
    if (((this.currentModel != null) && (this.currentModel.state <= 1)) || (!checkCanPreUpload()) || (TextUtils.isEmpty(model.path)))
      return;
    QZonePreUploadInfo preUploadInfo = new QZonePreUploadInfo();
    preUploadInfo.preUploadMode = 1;
    QZoneUploadPicRequest request = new QZoneUploadPicRequest(this.uploadType, null, model.path, null, null, this.quality, 1, 0, BatchIDGenerator.generateBatchID(), false, null, 0L, null, preUploadInfo, null);
    request.setUploadParams(model.uploadParams, QZoneBusinessService.getInstance().getCommonUploadParams());
    QZoneTask task = new QZoneTask(request, null, this, 15);
    QZoneBusinessService.getInstance().getTaskManager().addTask(task);
    // The request is kept on the model so remove can cancel it later.
    model.request = request;
    model.state = 1;
    this.currentModel = model;
    this.preUploadCount = (1 + this.preUploadCount);
    QZLog.d("QzonePreUploadManager", "pre uploading. count : " + this.preUploadCount);
  }

  public static final boolean hasPreuploadFlag()
  {
    // A value that does not parse stays 0 and disables pre-upload. For example, "5" sets bits 1
    // and 4, enabling types 1 and 3 but not type 2.
    int flags = 0;
    try
    {
      flags = Integer.parseInt(QzoneConfig.getInstance().getConfig("PhotoUpload", "MoodPreloadNetConfig", "0"));
    }
    catch (NumberFormatException e)
    {
    }
    if (flags == 0)
      return false;
    // each bit enables pre-upload for one network type: 1 -> type 1, 2 -> type 2, 4 -> type 3
    switch (NetworkState.getInstance().getNetworkType())
    {
    case 1:
      return (flags & 0x1) != 0;
    case 2:
      return (flags & 0x2) != 0;
    case 3:
      return (flags & 0x4) != 0;
    default:
      return false;
    }
  }
}
