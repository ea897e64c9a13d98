/*
 * Keeps the list of publish tasks, such as QZoneUploadShuoShuoTask, QZoneUploadPicTask and
 * QZonePicCommentTask, and moves each through numbered states: 0 queued, 1 or 4 running, 2 failed,
 * 3 done, 5 removed and 6 queued while no network was available. Public calls from any thread only
 * post a Message to a handler on one named handler thread; handleMessage then runs the matching
 * on* method there, which changes mTaskList, runs a dispatchTasks pass that starts tasks until
 * five count as running, tells the weakly held listeners and mirrors the change into
 * PublishQueueCacheManager. Tasks report their end through completeTask, which takes the same
 * handler path. Readers on other threads mostly work on copies taken under the mTaskList lock.
 * Network callbacks drive a check of how much is still to upload once Wi-Fi is lost, pausing
 * uploads and asking the user above a configured size.
 */
package com.syteria.publish.business;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.syteria.app.QZoneAppInterface;
import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.BaseActivity;
import com.syteria.common.business.QZoneBusinessLooper;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.common.event.EventCenter;
import com.syteria.component.QZoneDialogUtil;
import com.syteria.component.cache.CacheManager;
import com.syteria.config.LocalConfig;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.ClickReport;
import com.syteria.common.protocol.request.QZoneRequest;
import com.syteria.publish.business.protocol.QZonePicCommentRequest;
import com.syteria.publish.business.protocol.QZoneUploadShuoShuoRequest;
import com.syteria.publish.business.protocol.QZoneUploadVideoPicRequest;
import com.syteria.publish.service.RemoteVideoServiceHandler;
import com.syteria.publish.task.QZonePicCommentTask;
import com.syteria.publish.task.QZoneQueueTask;
import com.syteria.publish.task.QZoneQunUploadPicTask;
import com.syteria.publish.task.QZoneUploadPicTask;
import com.syteria.publish.task.QZoneUploadShuoShuoTask;
import com.syteria.util.QZLog;
import com.syteria.module.vipcomponent.common.Singleton;
import com.syteria.util.ToastUtil;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.mobileqq.statistics.StatisticCollector;
import com.tencent.mobileqq.utils.QQCustomDialog;
import com.tencent.upload.uinterface.IUploadService;

import common.config.service.QzoneConfig;

import cooperation.qzone.util.NetworkState;
import cooperation.qzone.video.QzoneVideoBeaconReport;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

import mqq.app.MobileQQ;

import unnamed.SingletonFactory;
import unnamed.LeaveWifiDialogListener;
import unnamed.TaskCheckRunnable;
import unnamed.LeaveWifiCheckRunnable;
import unnamed.TaskDispatchRunnable;

public class QZonePublishQueue implements Handler.Callback, NetworkState.NetworkStateListener {
    public static final String TAG = "QZonePublishQueue";
    private static final long ONE_DAY_MILLIS = 86400000L;
    /**
     * Raw offset of GMT+8, 28,800,000 ms, which has no daylight saving; isSameDay shifts both
     * times by it so days break at midnight in that zone rather than at midnight UTC.
     */
    private static final long TIMEZONE_OFFSET_MILLIS = TimeZone.getTimeZone("GMT+8").getRawOffset();
    /**
     * Cap used by isRetryableTask: once a task's retryNum reaches 10 it is no longer retryable,
     * whatever its result code.
     */
    private static final int MAX_TASK_RETRY = 10;
    private static final Singleton INSTANCE_HOLDER = new SingletonFactory();
    /**
     * Message.what codes that handleMessage maps to the on* methods; MSG_PERSIST_TASKS (9) is
     * declared near the end of the class and must stay distinct from these.
     */
    private static final int MSG_ADD_TASK = 1;
    private static final int MSG_RESUME_TASK = 2;
    private static final int MSG_PAUSE_TASK = 3;
    private static final int MSG_REMOVE_TASK = 4;
    /**
     * Limit on tasks counted as running (state 1 or 4, started less than 30 minutes ago) before
     * dispatchTasks stops starting queued ones.
     */
    private static final int MAX_RUNNING_TASKS = 5;
    private static final int MSG_RESTORE_TASKS = 5;
    private static final int MSG_COMPLETE_TASK = 6;
    private static final int MSG_RESET_TASKS = 7;
    private static final int MSG_UPDATE_TASK = 8;
    /**
     * Statistic event names; the report methods pass the same strings as literals, so a rename has
     * to change both.
     */
    private static final String OUTBOX_COUNT_EVENT = "OutboxUserCount_Video";
    private static final String FAILURE_USER_COUNT_EVENT = "EncounterFailureUserCount_Video";
    private static final String FAILED_TASK_COUNT_EVENT = "FailedTaskCount_Video";
    private static final String CANCEL_TASK_COUNT_EVENT = "CancelTaskCount_Video";
    /**
     * Body text of the dialog built in showLeaveWifiDialog.
     */
    private static final String LEAVE_WIFI_TIP_TEXT = "已离开WiFi环境，继续上传照片将会消耗手机流量";
    /**
     * Set by checkLeaveWifi when the remaining upload size crossed the limit while the app was not
     * in the foreground, so no dialog was shown; cleared when the dialog is shown or when Wi-Fi
     * returns. Being public and static, any code can read or reset it.
     */
    public static boolean sLeaveWifiPending = false;
    /**
     * Weak references to IPublishQueueListener, guarded by the list's own monitor; cleared
     * references are pruned on add and remove, and getListeners hands out a strong snapshot so
     * callbacks run without the lock.
     */
    private final ArrayList mListeners;
    /**
     * Handler on the RealTime_HandlerThread looper with this queue as callback; every on* method
     * runs on that single thread in the order messages were sent, so list changes never run at the
     * same time.
     */
    private Handler mHandler;
    /**
     * The live queue. It is structurally changed only by the on* methods, with add, remove and
     * clear done under its monitor so getTaskListCopy never clones it mid-change; reads on the
     * handler thread go without the lock.
     */
    private ArrayList mTaskList;
    /**
     * Persistent mirror of the queue: onAddTask adds a task, state changes update it, removal and
     * success remove it, and onRestoreTasks reads the list back.
     */
    private PublishQueueCacheManager mCacheManager;
    /**
     * Time of the last toast showToast let through; 0 means none has been shown yet.
     */
    private long mLastToastTime;
    /**
     * Written by dispatchTasks on the handler thread and read by isWaitingForNetwork from any
     * thread, hence volatile. It holds whether any task counted as running after the last dispatch
     * pass, both with and without a network.
     */
    private volatile boolean mWaitingForNetwork;
    /**
     * Dialog from the last showLeaveWifiDialog call; onNetworkStateChanged dismisses and drops it
     * when Wi-Fi comes back while it is showing.
     */
    private QQCustomDialog mLeaveWifiDialog;
    /**
     * Helper runnables bound to this queue and posted on mHandler: the dispatch one by
     * onRestoreTasks and refresh, the check one by onRestoreTasks, the Wi-Fi one by checkLeaveWifi
     * and onNetworkStateChanged. Every post is preceded by removeCallbacks, so at most one of each
     * is pending.
     */
    private Runnable mTaskCheckRunnable;
    private Runnable mLeaveWifiCheckRunnable;
    private Runnable mTaskDispatchRunnable;

    /**
     * The public entry point takes a SingletonFactory argument that it ignores and delegates to
     * the private constructor.
     */
    public QZonePublishQueue(SingletonFactory factory) {
        this();
    }

    /**
     * Builds the lists and helper runnables before creating the handler and before registering
     * with NetworkState, because network callbacks use mHandler and the runnables as soon as this
     * queue is registered.
     */
    private QZonePublishQueue() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        mTaskList = new ArrayList();
        mListeners = new ArrayList();
        mTaskCheckRunnable = new TaskCheckRunnable(this);
        mLeaveWifiCheckRunnable = new LeaveWifiCheckRunnable(this);
        mTaskDispatchRunnable = new TaskDispatchRunnable(this);
        PreciseLogCat_raven.getInstance()
                .logStatic("xuHq0qG73HXmMrHuspZ1qzzpAIgFX0lJj5SEXvWWragtXJCfqLJdQX4uYeae7ZI4H1sm12C3NxeWQYe0dph74BZruWcjQzKk");
        mCacheManager = new PublishQueueCacheManager();
        mHandler = new Handler(QzoneHandlerThreadFactory.getHandlerThread("RealTime_HandlerThread").getLooper(), this);
        NetworkState.addListener(this);
    }

    // Accessors used by the helper runnables and the dialog listener.
    public static Handler accessHandler(QZonePublishQueue qZonePublishQueue) {
        return qZonePublishQueue.mHandler;
    }

    public static QQCustomDialog accessLeaveWifiDialog(QZonePublishQueue qZonePublishQueue) {
        return qZonePublishQueue.mLeaveWifiDialog;
    }

    public static Runnable accessLeaveWifiCheckRunnable(QZonePublishQueue qZonePublishQueue) {
        return qZonePublishQueue.mLeaveWifiCheckRunnable;
    }

    /**
     * Runs dispatchTasks directly on the caller's thread; call it only on the queue's handler
     * thread, since dispatchTasks reads mTaskList and changes task states without a lock.
     */
    public static boolean accessDispatchTasks(QZonePublishQueue qZonePublishQueue) {
        return qZonePublishQueue.dispatchTasks();
    }

    public static boolean accessIsRetryableTask(QZonePublishQueue qZonePublishQueue, QZoneQueueTask qZoneQueueTask) {
        return qZonePublishQueue.isRetryableTask(qZoneQueueTask);
    }

    /**
     * Returns the object INSTANCE_HOLDER.get(null) yields, cast to the queue; all public work goes
     * through the handler of that object.
     */
    public static QZonePublishQueue getInstance() {
        PreciseLogCat_raven.getInstance()
                .logStatic("xuHq0qG73HXmMrHuspZ1qzzpAIgFX0lJj5SEXvWWragtXJCfqLJdQX4uYeae7ZI4D8iWiGfAuk5ad7FLosnx8S7CGq1gjpVH");
        return (QZonePublishQueue) INSTANCE_HOLDER.get(null);
    }

    /**
     * Asynchronous: the task enters mTaskList only when onAddTask runs on the handler thread, so
     * containsTask or getTaskCount right after this call may not see it yet. A null task is
     * ignored.
     */
    public void addTask(QZoneQueueTask qZoneQueueTask) {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1qzzpAIgFX0lJj5SEXvWWragtXJCfqLJdQX4uYeae7ZI4hYKks5j1PFVT7atDMFhOmogdCqfGul2Bn4OTSddYaHg=");
        if (qZoneQueueTask != null) {
            // mTime is stamped on the caller's thread before posting, and again when dispatch
            // starts the task. The 30 minute staleness window in countActiveTasks counts from there.
            qZoneQueueTask.mTime = System.currentTimeMillis();
            Message message = Message.obtain();
            message.what = MSG_ADD_TASK;
            message.obj = qZoneQueueTask;
            mHandler.sendMessage(message);
        }
    }

    /**
     * Forwards a pause to RemoteVideoServiceHandler only while its service is connected; otherwise
     * the call does nothing and nothing is kept for later.
     */
    public void pauseRemoteVideo() {
        PreciseLogCat_raven.getInstance()
                .log(this, "xuHq0qG73HXmMrHuspZ1qzzpAIgFX0lJj5SEXvWWragtXJCfqLJdQX4uYeae7ZI4nxx6SB8Ad0+Hoisx5qb0OQ==");
        if (RemoteVideoServiceHandler.getInstance().isServiceConnected()) {
            Message message = Message.obtain();
            message.what = RemoteVideoServiceHandler.MSG_PAUSE;
            RemoteVideoServiceHandler.getInstance().sendMessage(message);
        }
    }

    /**
     * Same rule as pauseRemoteVideo: without a connected service the resume is dropped.
     */
    public void resumeRemoteVideo() {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1qzzpAIgFX0lJj5SEXvWWragtXJCfqLJdQX4uYeae7ZI4nxx6SB8Ad08QGUrhOIOFYp4rwPz+MVS9");
        if (RemoteVideoServiceHandler.getInstance().isServiceConnected()) {
            Message message = Message.obtain();
            message.what = RemoteVideoServiceHandler.MSG_RESUME;
            RemoteVideoServiceHandler.getInstance().sendMessage(message);
        }
    }

    /**
     * Goes through the same MSG_ADD_TASK path as addTask, so onAddTask appends the task, may set
     * it to 6 when offline, runs a dispatch pass and adds it to the cache; dispatchTasks only
     * starts tasks in state 0 or 6.
     */
    public void resubmitTask(QZoneQueueTask qZoneQueueTask) {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1qzzpAIgFX0lJj5SEXvWWragtXJCfqLJdQX4uYeae7ZI43qFrQvW7PiXf1U7jvsHmO3O28ppAXQHaSaZcr4IJC+wuwhqtYI6VRw==");
        if (qZoneQueueTask != null) {
            qZoneQueueTask.onStateChanged(2);
            qZoneQueueTask.mTime = System.currentTimeMillis();
            Message message = Message.obtain();
            message.what = MSG_ADD_TASK;
            message.obj = qZoneQueueTask;
            mHandler.sendMessage(message);
        }
    }

    /**
     * Only rewrites the task's cached copy on the handler thread; listeners are not told and no
     * dispatch pass runs.
     */
    public void updateTask(QZoneQueueTask qZoneQueueTask) {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1qzzpAIgFX0lJj5SEXvWWragtXJCfqLJdQX4uYeae7ZI4nJq2lTUlE7ef0e6ZoAwE/voBAzh12LREndjQrTzwQXo=");
        if (qZoneQueueTask != null) {
            Message message = Message.obtain();
            message.what = MSG_UPDATE_TASK;
            message.obj = qZoneQueueTask;
            mHandler.sendMessage(message);
        }
    }

    /**
     * The return value is decided here on the caller's thread: false for null, for a task not in
     * the list, or when a task outside states 0, 2, 5 and 6 (for example running, state 1) refuses
     * cancel; true otherwise. The removal itself happens later in onRemoveTask. A refused cancel
     * returns before posting, so the task stays queued; a task not in the list still gets a
     * message, which onRemoveTask ignores.
     */
    public boolean removeTask(QZoneQueueTask qZoneQueueTask) {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1qzzpAIgFX0lJj5SEXvWWragtXJCfqLJdQX4uYeae7ZI4pYMSQZVUDByf0e6ZoAwE/voBAzh12LREndjQrTzwQXo=");
        boolean z11 = false;
        if (qZoneQueueTask != null) {
            if (containsTask(qZoneQueueTask)) {
                int state = qZoneQueueTask.getState();
                if (state != 2 && state != 0 && state != 5 && state != 6) {
                    if (!qZoneQueueTask.cancel()) {
                        QZLog.info("PublishQueue", 1, "removeTask cancel fail");
                        return false;
                    }
                }
                z11 = true;
            }
            Message message = Message.obtain();
            message.what = MSG_REMOVE_TASK;
            message.obj = qZoneQueueTask;
            mHandler.sendMessage(message);
            return z11;
        }
        return false;
    }

    /**
     * Effective only for a task still queued in state 0 when the message runs: onPauseTask moves
     * it to 2 and leaves every other state alone.
     */
    public void pauseTask(QZoneQueueTask qZoneQueueTask) {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1qzzpAIgFX0lJj5SEXvWWragtXJCfqLJdQX4uYeae7ZI4HC2VcOkZRksf5Gw+SzGKK2JkJfLL29RLwjryIMyldZU=");
        if (qZoneQueueTask != null) {
            Message message = Message.obtain();
            message.what = MSG_PAUSE_TASK;
            message.obj = qZoneQueueTask;
            mHandler.sendMessage(message);
        }
    }

    /**
     * What happens depends on the state when onResumeTask runs: 2 or 5 reset and requeue the task,
     * 0 or 6 only trigger a dispatch pass, any other state is ignored.
     */
    public void resumeTask(QZoneQueueTask qZoneQueueTask) {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1qzzpAIgFX0lJj5SEXvWWragtXJCfqLJdQX4uYeae7ZI41JE2pDvxM6Kf0e6ZoAwE/voBAzh12LREndjQrTzwQXo=");
        if (qZoneQueueTask != null) {
            Message message = Message.obtain();
            message.what = MSG_RESUME_TASK;
            message.obj = qZoneQueueTask;
            mHandler.sendMessage(message);
        }
    }

    /**
     * Called when a task ends; the success flag travels as arg1 (1 or 0) so onCompleteTask can
     * choose between removing the task and marking it failed.
     */
    public void completeTask(QZoneQueueTask qZoneQueueTask, boolean z11) {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1qzzpAIgFX0lJj5SEXvWWragtXJCfqLJdQX4uYeae7ZI4KTj5snK2WACTQUMvmIHDKUb4i7TwYFJKRsQZsHj52OvG+X3XdhzrDQ==");
        if (qZoneQueueTask == null) {
            QZLog.info("PublishQueue", 1, "completeTask null");
            return;
        }
        Message message = Message.obtain();
        message.what = MSG_COMPLETE_TASK;
        message.arg1 = z11 ? 1 : 0;
        message.obj = qZoneQueueTask;
        mHandler.sendMessage(message);
    }

    /**
     * Reads the live list size without a lock, so from another thread it can lag behind an add or
     * remove message not yet handled.
     */
    public int getTaskCount() {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1qzzpAIgFX0lJj5SEXvWWragtXJCfqLJdQX4uYeae7ZI4B0fC6rYxviHeWZnMpke2qZ4rwPz+MVS9");
        return mTaskList.size();
    }

    /**
     * A task is uploading now (state 1 or 4). Read from a copy: the queue's handler thread changes
     * the list while the screens ask.
     */
    public synchronized boolean isPublishing() {
        ArrayList tasks = getTaskListCopy();
        for (int i = 0; i < tasks.size(); i++) {
            QZoneQueueTask task = (QZoneQueueTask) tasks.get(i);
            if (task != null && (task.state == 1 || task.state == 4)) {
                return true;
            }
        }
        return false;
    }

    /** Tasks still to publish that are not uploading: waiting (0, 6), failed (2) or paused (5); read from a copy too. */
    public synchronized int getPendingCount() {
        int count = 0;
        ArrayList tasks = getTaskListCopy();
        for (int i = 0; i < tasks.size(); i++) {
            QZoneQueueTask task = (QZoneQueueTask) tasks.get(i);
            if (task != null && (task.state == 0 || task.state == 2 || task.state == 5 || task.state == 6)) {
                count++;
            }
        }
        return count;
    }

    /** Picture uploads of the queue going to the album albumId that have not finished yet. */
    public int getPendingCount(String albumId) {
        int count = 0;
        if (albumId == null) {
            return 0;
        }
        Iterator it = getTaskListCopy().iterator();
        while (it.hasNext()) {
            QZoneQueueTask task = (QZoneQueueTask) it.next();
            String taskAlbum = null;
            if (task instanceof QZoneUploadPicTask) {
                taskAlbum = ((QZoneUploadPicTask) task).getAlbumId();
            } else if (task instanceof QZoneQunUploadPicTask) {
                taskAlbum = ((QZoneQunUploadPicTask) task).getAlbumId();
            }
            // Tasks of other types have no album, so albumId.equals(null) is false and they are
            // never counted; done tasks (3) are skipped too.
            if (albumId.equals(taskAlbum) && task.state != 3) {
                count++;
            }
        }
        return count;
    }

    public boolean isWaitingForNetwork() {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1qzzpAIgFX0lJj5SEXvWWragtXJCfqLJdQX4uYeae7ZI4RHhb0ovRWAQjQoXkQ1WOJ+WXcPsysFOC");
        return mWaitingForNetwork;
    }

    /**
     * Looks for a task in state 6, which onAddTask and onResumeTask set when no network is
     * available. It walks the live list without the lock, so any exception from the list changing
     * underneath or from a null element is logged and the method answers false.
     */
    public boolean hasTaskWaitingWifi() {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1qzzpAIgFX0lJj5SEXvWWragtXJCfqLJdQX4uYeae7ZI4+KJBZyR2CbQIG4EXGY0UQzSDxAjpbJT25Zdw+zKwU4I=");
        try {
            for (int i11 = 0; i11 < mTaskList.size(); i11++) {
                if (((QZoneQueueTask) mTaskList.get(i11)).state == 6) {
                    return true;
                }
            }
        } catch (Exception e11) {
            QZLog.logException(e11);
        }
        return false;
    }

    /**
     * Counts tasks in state 1 or 4 whose mTime is less than 1,800,000 ms (30 minutes) old. Older
     * ones are set to state 2 as a side effect, so a task that never called completeTask stops
     * holding one of the five running places. Example: a task started at 10:00 still counts at
     * 10:29:59 and is failed by the first call at or after 10:30.
     */
    private int countActiveTasks() {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1qzzpAIgFX0lJj5SEXvWWragtXJCfqLJdQX4uYeae7ZI4eTDlMYl4zPcjQoXkQ1WOJ2w6CuwZN8hQLsIarWCOlUc=");
        Iterator it = mTaskList.iterator();
        int i11 = 0;
        while (it.hasNext()) {
            QZoneQueueTask qZoneQueueTask = (QZoneQueueTask) it.next();
            if (qZoneQueueTask != null && (1 == qZoneQueueTask.state || qZoneQueueTask.state == 4)) {
                if (System.currentTimeMillis() - qZoneQueueTask.mTime < 1800000) {
                    i11++;
                } else {
                    qZoneQueueTask.state = 2;
                }
            }
        }
        return i11;
    }

    /**
     * A null or empty key gives null; otherwise the first task in list order whose clientKey
     * equals the key. Walks the live list, not a copy.
     */
    public QZoneQueueTask getTaskByClientKey(String str) {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1qzzpAIgFX0lJj5SEXvWWragtXJCfqLJdQX4uYeae7ZI4B0fC6rYxviEwtqFA54wVWJMjZKljzrVe1rdpwcAAeDY=");
        if (!TextUtils.isEmpty(str)) {
            Iterator it = mTaskList.iterator();
            while (it.hasNext()) {
                QZoneQueueTask qZoneQueueTask = (QZoneQueueTask) it.next();
                if (str.equals(qZoneQueueTask.clientKey)) {
                    return qZoneQueueTask;
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Same rule as countActiveTasks limited to QZoneUploadShuoShuoTask tasks whose isVideoTask is
     * true, side effect included: a video task running for 30 minutes or more is set to state 2 by
     * this read, on whichever thread calls it.
     */
    public int countActiveVideoTasks() {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1qzzpAIgFX0lJj5SEXvWWragtXJCfqLJdQX4uYeae7ZI4eTDlMYl4zPeB9POSqQJqBSDQm3dQgAP00Nz1j9NOxYk=");
        Iterator it = mTaskList.iterator();
        int i11 = 0;
        while (it.hasNext()) {
            QZoneQueueTask qZoneQueueTask = (QZoneQueueTask) it.next();
            if (qZoneQueueTask != null && ((1 == qZoneQueueTask.state || qZoneQueueTask.state == 4) && (qZoneQueueTask instanceof QZoneUploadShuoShuoTask) && ((QZoneUploadShuoShuoTask) qZoneQueueTask).isVideoTask())) {
                if (System.currentTimeMillis() - qZoneQueueTask.mTime < 1800000) {
                    i11++;
                } else {
                    qZoneQueueTask.state = 2;
                }
            }
        }
        return i11;
    }

    /**
     * First task in list order whose getExactType() is 14, or null when none is.
     */
    public QZoneQueueTask findVideoTask() {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1qzzpAIgFX0lJj5SEXvWWragtXJCfqLJdQX4uYeae7ZI4eWaceaRyGY9T1yjTD8IZqyLF6FjR4IK9GeUDPyK5BHg=");
        Iterator it = mTaskList.iterator();
        while (it.hasNext()) {
            QZoneQueueTask qZoneQueueTask = (QZoneQueueTask) it.next();
            if (qZoneQueueTask != null && qZoneQueueTask.getExactType() == 14) {
                return qZoneQueueTask;
            }
        }
        return null;
    }

    /**
     * One scheduling pass, run after each change on the handler thread. It counts running tasks
     * first (failing stale ones), then, with a network up and fewer than five running, starts
     * tasks in state 0 or 6 in list order: each is set to 1, restamped and handed to
     * QZoneBusinessLooper.runTask. Returns whether any task started. Example: three running and
     * states [1, 0, 6, 0] start the tasks at index 1 and 2, the count reaches five and index 3
     * keeps waiting.
     */
    private boolean dispatchTasks() {
        PreciseLogCat_raven.getInstance()
                .log(this, "xuHq0qG73HXmMrHuspZ1qzzpAIgFX0lJj5SEXvWWragtXJCfqLJdQX4uYeae7ZI4gie+3IcZeGoZ5QM/IrkEeA==");
        int countActiveTasks = countActiveTasks();
        boolean z11 = false;
        // Offline nothing starts; tasks in 0 or 6 stay queued for a later pass.
        if (!NetworkState.isNetworkAvailable()) {
            this.mWaitingForNetwork = countActiveTasks > 0;
        } else {
            if (countActiveTasks < MAX_RUNNING_TASKS) {
                for (int i12 = 0; i12 < mTaskList.size(); i12++) {
                    QZoneQueueTask qZoneQueueTask = (QZoneQueueTask) mTaskList.get(i12);
                    if (qZoneQueueTask != null) {
                        if (qZoneQueueTask.state == 0 || qZoneQueueTask.state == 6) {
                            countActiveTasks++;
                            qZoneQueueTask.state = 1;
                            qZoneQueueTask.mTime = System.currentTimeMillis();
                            QZoneBusinessLooper.getInstance().runTask(qZoneQueueTask);
                            z11 = true;
                        }
                        // The count starts below five and grows by one per start, so it reaches
                        // five exactly and this check ends the scan.
                        if (countActiveTasks == MAX_RUNNING_TASKS) {
                            break;
                        }
                    }
                }
            }
            this.mWaitingForNetwork = countActiveTasks > 0;
        }
        return z11;
    }

    /**
     * Asynchronous; onRestoreTasks acts only if the queue is still empty when the message runs.
     */
    public void requestRestoreTasks() {
        PreciseLogCat_raven.getInstance()
                .log(this, "xuHq0qG73HXmMrHuspZ1qzzpAIgFX0lJj5SEXvWWragtXJCfqLJdQX4uYeae7ZI4+mgPE0oGcsPuWApRZZZCCw==");
        Message message = Message.obtain();
        message.what = MSG_RESTORE_TASKS;
        mHandler.sendMessage(message);
    }

    /**
     * Asynchronous; onResetTasks cancels and drops every task on the handler thread.
     */
    public void requestResetTasks() {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1qzzpAIgFX0lJj5SEXvWWragtXJCfqLJdQX4uYeae7ZI4wt7XPrRIv6RyGJ90o0MtCMxRscquykUN");
        Message message = Message.obtain();
        message.what = MSG_RESET_TASKS;
        mHandler.sendMessage(message);
    }

    public ArrayList getTaskListCopy() {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1qzzpAIgFX0lJj5SEXvWWragtXJCfqLJdQX4uYeae7ZI4B0fC6rYxviF6QFdj4PuHVS7CGq1gjpVH");
        // Callers get a shallow copy, so iterating it cannot fail from handler-thread changes, but
        // the task objects are shared. The queue's thread changes the list under the same lock, as
        // a copy taken while a task left it could hold more places than tasks.
        synchronized (mTaskList) {
            return (ArrayList) mTaskList.clone();
        }
    }

    /**
     * Snapshot of tasks in state 2 at the moment of the copy; the returned list is new and may be
     * changed by the caller, but the task objects are shared with the queue.
     */
    public ArrayList getFailedTasks() {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1qzzpAIgFX0lJj5SEXvWWragtXJCfqLJdQX4uYeae7ZI4gGCkfNZnQ6I3yOlktP7Mmu4rIOYmCki/");
        ArrayList taskListCopy = getTaskListCopy();
        ArrayList arrayList = new ArrayList();
        Iterator it = taskListCopy.iterator();
        while (it.hasNext()) {
            QZoneQueueTask qZoneQueueTask = (QZoneQueueTask) it.next();
            if (qZoneQueueTask != null && qZoneQueueTask.getState() == 2) {
                arrayList.add(qZoneQueueTask);
            }
        }
        return arrayList;
    }

    public boolean containsTask(QZoneQueueTask qZoneQueueTask) {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1qzzpAIgFX0lJj5SEXvWWragtXJCfqLJdQX4uYeae7ZI41/c9u12rXS3N+2q6XyWx6hLOz/F7KfXd643mdahrY2I=");
        return mTaskList.contains(qZoneQueueTask);
    }

    /**
     * Counts only QZoneQunUploadPicTask tasks whose album id equals str, in any state;
     * QZoneUploadPicTask tasks are not counted here, unlike in getPendingCount(String). A null str
     * gives 0.
     */
    public int countTasksInAlbum(String str) {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1qzzpAIgFX0lJj5SEXvWWragtXJCfqLJdQX4uYeae7ZI4eWaceaRyGY//sAjzNWFD5bsUwM8FSndeKH7etBun7qaeK8D8/jFUvQ==");
        List taskListCopy = getTaskListCopy();
        int i11 = 0;
        if (taskListCopy != null && taskListCopy.size() > 0) {
            Iterator it = taskListCopy.iterator();
            while (it.hasNext()) {
                QZoneQueueTask qZoneQueueTask = (QZoneQueueTask) it.next();
                if (qZoneQueueTask != null && qZoneQueueTask instanceof QZoneQunUploadPicTask) {
                    QZoneQunUploadPicTask qZoneQunUploadPicTask = (QZoneQunUploadPicTask) qZoneQueueTask;
                    if (qZoneQunUploadPicTask.getAlbumId() != null && str != null && str.equals(qZoneQunUploadPicTask.getAlbumId())) {
                        i11++;
                    }
                }
            }
        }
        return i11;
    }

    // Compares calendar days in GMT+8.
    private boolean isSameDay(long j11) {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1qzzpAIgFX0lJj5SEXvWWragtXJCfqLJdQX4uYeae7ZI4Du/DBXq7OSA9+C2TBS6JKfmImRak+Zd1");
        // Both times are shifted by eight hours and cut into whole days. Example: for a stored
        // time of 0, (0 + 28,800,000) / 86,400,000 is day 0; at 16:00 UTC on that date the current
        // side gives (57,600,000 + 28,800,000) / 86,400,000 = day 1, since 16:00 UTC is midnight
        // in GMT+8.
        return (System.currentTimeMillis() + TIMEZONE_OFFSET_MILLIS) / 86400000 == (TIMEZONE_OFFSET_MILLIS + j11) / 86400000;
    }

    /**
     * Sends OutboxUserCount_Video at most once per GMT+8 day for the stored time key. The time is
     * stored before the report is sent, so whatever the report does, the next call that day sends
     * nothing. A missing stored time reads as 0, an earlier day, so the first call reports.
     */
    private void reportOutboxUserCount() {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1qzzpAIgFX0lJj5SEXvWWragtXJCfqLJdQX4uYeae7ZI407tvnQ8IrL6VzvgUaDm2cusGJS0o4bGCHCwb9hZXXSQ=");
        if (!isSameDay(LocalConfig.getLong("key_video_upload_user_report_time", 0L))) {
            LocalConfig.setLongValue("key_video_upload_user_report_time", System.currentTimeMillis());
            HashMap hashMap = new HashMap();
            StatisticCollector.getInstance(BaseApplicationImpl.getContext()).reportEvent(LoginData.getInstance().getAccount(), "OutboxUserCount_Video", true, 0, 0, hashMap, null);
        }
    }

    /**
     * Two events: EncounterFailureUserCount_Video under the same once-a-day rule as
     * reportOutboxUserCount with its own key, and FailedTaskCount_Video on every call.
     */
    private void reportFailureStats() {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1qzzpAIgFX0lJj5SEXvWWragtXJCfqLJdQX4uYeae7ZI407tvnQ8IrL6VzvgUaDm2crBFeuek1BcX8s9cAQJQvi3MUbHKrspFDQ==");
        if (!isSameDay(LocalConfig.getLong("key_video_upload_failed_user_report_time", 0L))) {
            LocalConfig.setLongValue("key_video_upload_failed_user_report_time", System.currentTimeMillis());
            HashMap hashMap = new HashMap();
            StatisticCollector.getInstance(BaseApplicationImpl.getContext()).reportEvent(LoginData.getInstance().getAccount(), "EncounterFailureUserCount_Video", false, 0, 0, hashMap, null);
        }
        HashMap hashMap2 = new HashMap();
        StatisticCollector.getInstance(BaseApplicationImpl.getContext()).reportEvent(LoginData.getInstance().getAccount(), "FailedTaskCount_Video", false, 0, 0, hashMap2, null);
    }

    /**
     * Reports CancelTaskCount_Video with the task's manualRetryNum as the manual_retry_count
     * value.
     */
    private void reportCancelTask(QZoneQueueTask qZoneQueueTask) {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1qzzpAIgFX0lJj5SEXvWWragtXJCfqLJdQX4uYeae7ZI407tvnQ8IrL6pWJIjWBWCausGJS0o4bGCAIjaZP8ybxjJyvafl5rN654rwPz+MVS9");
        HashMap hashMap = new HashMap();
        hashMap.put("manual_retry_count", String.valueOf(qZoneQueueTask.manualRetryNum));
        StatisticCollector.getInstance(BaseApplicationImpl.getContext()).reportEvent(LoginData.getInstance().getAccount(), "CancelTaskCount_Video", true, 0, 0, hashMap, null);
    }

    /**
     * Handler side of addTask and resubmitTask. Video tasks first report the daily outbox user
     * count. The task is appended under the list lock and, when offline, put in state 6 whatever
     * its state was. The dispatch pass runs before listeners are told, so they see a just-started
     * task already in state 1; the cache entry is written last.
     */
    private void onAddTask(Message message) {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1qzzpAIgFX0lJj5SEXvWWragtXJCfqLJdQX4uYeae7ZI4RqitDTtFydaoILNHeVhAZCZR6IfEpN+J");
        QZoneQueueTask qZoneQueueTask = (QZoneQueueTask) message.obj;
        if (qZoneQueueTask != null) {
            QZLog.info("PublishQueue", 1, "QzonePublishQueue.onAddTask type:" + qZoneQueueTask.getExactType());
            if ((qZoneQueueTask instanceof QZoneUploadShuoShuoTask) && ((QZoneUploadShuoShuoTask) qZoneQueueTask).isVideoTask()) {
                reportOutboxUserCount();
            }
            synchronized (mTaskList) {
                mTaskList.add(qZoneQueueTask);
            }
            if (!NetworkState.isNetworkAvailable()) {
                qZoneQueueTask.state = 6;
            }
            dispatchTasks();
            notifyTaskListChanged();
            mCacheManager.addTask(qZoneQueueTask);
        }
    }

    private void onUpdateTask(Message message) {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1qzzpAIgFX0lJj5SEXvWWragtXJCfqLJdQX4uYeae7ZI4DfW3GgHmKMeJbnmnt2cD/zmxKsTt78pxLsIarWCOlUc=");
        QZoneQueueTask qZoneQueueTask = (QZoneQueueTask) message.obj;
        if (qZoneQueueTask != null) {
            QZLog.info("PublishQueue", 1, "QzonePublishQueue.onUpdateTask type:" + qZoneQueueTask.getExactType());
            mCacheManager.updateTask(qZoneQueueTask);
        }
    }

    /**
     * Only a task in the list and still in state 0 moves to state 2; running tasks, tasks in 6 and
     * all others are left as they are.
     */
    private void onPauseTask(Message message) {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1qzzpAIgFX0lJj5SEXvWWragtXJCfqLJdQX4uYeae7ZI40GhWd0pJuFKYHFlsMFS53qy8V9YYcskw");
        QZoneQueueTask qZoneQueueTask = (QZoneQueueTask) message.obj;
        if (qZoneQueueTask != null) {
            QZLog.info("PublishQueue", 1, "QzonePublishQueue.onPauseTask type:" + qZoneQueueTask.getExactType());
            if (mTaskList.contains(qZoneQueueTask) && qZoneQueueTask.state == 0) {
                qZoneQueueTask.state = 2;
                dispatchTasks();
                notifyTaskListChanged();
                mCacheManager.updateTask(qZoneQueueTask);
            }
        }
    }

    /**
     * For a failed (2) or removed (5) task still in the list: picture uploads get their batch
     * reset through UploadTaskBatchUtil and their own step state reset, retryNum rises by one
     * toward the MAX_TASK_RETRY cap, the transferred size is reset, and the task goes back to 0,
     * or to 6 when offline, before dispatch, notify and a cache update. A task already in 0 or 6
     * only triggers a dispatch pass and a notify; other states are ignored.
     */
    private void onResumeTask(Message message) {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1qzzpAIgFX0lJj5SEXvWWragtXJCfqLJdQX4uYeae7ZI4kwToC/vnrl453YogUBrsQTmxKsTt78pxLsIarWCOlUc=");
        QZoneQueueTask qZoneQueueTask = (QZoneQueueTask) message.obj;
        if (qZoneQueueTask != null) {
            QZLog.info("PublishQueue", 1, "QzonePublishQueue.onResumeTask type:" + qZoneQueueTask.getExactType());
            if (mTaskList.contains(qZoneQueueTask) && (qZoneQueueTask.state == 2 || qZoneQueueTask.state == 5)) {
                if (qZoneQueueTask instanceof QZoneUploadPicTask) {
                    QZoneUploadPicTask qZoneUploadPicTask = (QZoneUploadPicTask) qZoneQueueTask;
                    UploadTaskBatchUtil.resetBatch(qZoneUploadPicTask.getBatchId());
                    qZoneUploadPicTask.reset();
                } else if (qZoneQueueTask instanceof QZoneQunUploadPicTask) {
                    QZoneQunUploadPicTask qZoneQunUploadPicTask = (QZoneQunUploadPicTask) qZoneQueueTask;
                    UploadTaskBatchUtil.resetBatch(qZoneQunUploadPicTask.getBatchId());
                    qZoneQunUploadPicTask.resetStep();
                }
                qZoneQueueTask.retryNum++;
                qZoneQueueTask.resetDataSize();
                if (NetworkState.isNetworkAvailable()) {
                    qZoneQueueTask.state = 0;
                } else {
                    qZoneQueueTask.state = 6;
                }
                dispatchTasks();
                notifyTaskListChanged();
                mCacheManager.updateTask(qZoneQueueTask);
                return;
            } else if (mTaskList.contains(qZoneQueueTask) && (qZoneQueueTask.state == 6 || qZoneQueueTask.state == 0)) {
                dispatchTasks();
                notifyTaskListChanged();
            }
        }
    }

    /**
     * Walks a copy on the caller's thread and looks only at QZoneUploadPicTask and
     * QZoneQunUploadPicTask tasks. The album fields are written on the task objects right away,
     * before the resume message is handled.
     */
    public void updateAlbumInfo(String str, String albumsId, String albumname) {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1qzzpAIgFX0lJj5SEXvWWragtXJCfqLJdQX4uYeae7ZI41JE2pDvxM6J+zO75TZrFcaNJhdh+qOmiGx5ChpPZkfezRlxA7n5wGw==");
        ArrayList taskListCopy = getTaskListCopy();
        for (int i11 = 0; i11 < taskListCopy.size(); i11++) {
            QZoneQueueTask qZoneQueueTask = (QZoneQueueTask) taskListCopy.get(i11);
            if (qZoneQueueTask instanceof QZoneUploadPicTask) {
                QZoneUploadPicTask qZoneUploadPicTask = (QZoneUploadPicTask) qZoneQueueTask;
                // Only failed tasks for album str whose failure is -207, either as errorCode or as
                // a -2000 return code with "-207" in msg, get the new album id and name and are
                // resumed. The resume itself runs later on the handler thread.
                if (qZoneUploadPicTask.getAlbumId().equals(str) && qZoneUploadPicTask.state == 2 && (qZoneUploadPicTask.errorCode == -207 || (qZoneUploadPicTask.msg.contains("-207") && qZoneUploadPicTask.errorCode == -2000))) {
                    qZoneUploadPicTask.setAlbum(albumsId, albumname);
                    resumeTask(qZoneUploadPicTask);
                }
            } else if (qZoneQueueTask instanceof QZoneQunUploadPicTask) {
                QZoneQunUploadPicTask qZoneQunUploadPicTask = (QZoneQunUploadPicTask) qZoneQueueTask;
                if (qZoneQunUploadPicTask.getAlbumId().equals(str) && qZoneQunUploadPicTask.state == 2 && (qZoneQunUploadPicTask.errorCode == -207 || (qZoneQunUploadPicTask.msg.contains("-207") && qZoneQunUploadPicTask.errorCode == -2000))) {
                    qZoneQunUploadPicTask.mAlbumId = albumsId;
                    qZoneQunUploadPicTask.mAlbumName = albumname;
                    resumeTask(qZoneQunUploadPicTask);
                }
            }
        }
    }

    /**
     * Counts the tasks updateAlbumInfo would move to a new album: the same -207 failure test for
     * both picture task types whose album is str.
     */
    public int countFailedInAlbum(String str) {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1qzzpAIgFX0lJj5SEXvWWragtXJCfqLJdQX4uYeae7ZI4lf48mtfIJ4A9XAqOijJMGSAC+ozgzFfWLsIarWCOlUc=");
        Iterator it = getTaskListCopy().iterator();
        int i11 = 0;
        while (it.hasNext()) {
            QZoneQueueTask qZoneQueueTask = (QZoneQueueTask) it.next();
            if (qZoneQueueTask instanceof QZoneUploadPicTask) {
                QZoneUploadPicTask qZoneUploadPicTask = (QZoneUploadPicTask) qZoneQueueTask;
                if (qZoneUploadPicTask.getAlbumId().equals(str) && qZoneUploadPicTask.state == 2 && (qZoneUploadPicTask.errorCode == -207 || (qZoneUploadPicTask.msg.contains("-207") && qZoneUploadPicTask.errorCode == -2000))) {
                    i11++;
                }
            } else if (qZoneQueueTask instanceof QZoneQunUploadPicTask) {
                QZoneQunUploadPicTask qZoneQunUploadPicTask = (QZoneQunUploadPicTask) qZoneQueueTask;
                if (qZoneQunUploadPicTask.getAlbumId().equals(str) && qZoneQunUploadPicTask.state == 2 && (qZoneQunUploadPicTask.errorCode == -207 || (qZoneQunUploadPicTask.msg.contains("-207") && qZoneQunUploadPicTask.errorCode == -2000))) {
                    i11++;
                }
            }
        }
        return i11;
    }

    /**
     * Handler side of removeTask; a task no longer in the list is ignored. Exact types 2, 5 and 13
     * drop their upload batch, and video tasks report a cancel and send the beacon value "-1". The
     * task is set to state 5 before it leaves the list; then a dispatch pass can start a queued
     * task, listeners and the cache are updated, and a WriteOperation event with code 13 carries
     * the task.
     */
    private void onRemoveTask(Message message) {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1qzzpAIgFX0lJj5SEXvWWragtXJCfqLJdQX4uYeae7ZI46/tPRDLnblzVlQ7cipqf6DmxKsTt78pxLsIarWCOlUc=");
        QZoneQueueTask qZoneQueueTask = (QZoneQueueTask) message.obj;
        if (qZoneQueueTask != null) {
            QZLog.info("PublishQueue", 1, "QzonePublishQueue.onRemoveTask type:" + qZoneQueueTask.getExactType());
            if (mTaskList.contains(qZoneQueueTask)) {
                if (qZoneQueueTask.getExactType() == 2 || qZoneQueueTask.getExactType() == 5 || qZoneQueueTask.getExactType() == 13) {
                    UploadTaskBatchUtil.removeBatch(qZoneQueueTask.getBatchId());
                }
                if ((qZoneQueueTask instanceof QZoneUploadShuoShuoTask) && ((QZoneUploadShuoShuoTask) qZoneQueueTask).isVideoTask()) {
                    reportCancelTask(qZoneQueueTask);
                    QzoneVideoBeaconReport.report(LoginData.getInstance().getAccount(), "qzone_video_uploadhqueue", "-1", null);
                }
                qZoneQueueTask.state = 5;
                synchronized (mTaskList) {
                    mTaskList.remove(qZoneQueueTask);
                }
                dispatchTasks();
                notifyTaskListChanged();
                mCacheManager.removeTask(qZoneQueueTask);
                EventCenter.getInstance().post("WriteOperation", 13, new Object[]{qZoneQueueTask});
            }
        }
    }

    /**
     * Acts only on an empty queue, so a restore arriving after tasks were added does nothing, not
     * even a notify. Cached tasks minus the uploads marked done replace the list, and instead of
     * dispatching at once the dispatch runnable is scheduled 3 s and the check runnable 5 s later.
     * Listeners are told even when the cache yielded nothing.
     */
    private void onRestoreTasks() {
        PreciseLogCat_raven.getInstance()
                .log(this, "xuHq0qG73HXmMrHuspZ1qzzpAIgFX0lJj5SEXvWWragtXJCfqLJdQX4uYeae7ZI4kwToC/vnrl6CBHiSF6pRvA==");
        if (mTaskList.isEmpty()) {
            ArrayList cachedTasks = mCacheManager.getTasks();
            dropFinishedUploads(cachedTasks);
            if (cachedTasks != null && !cachedTasks.isEmpty()) {
                synchronized (mTaskList) {
                    mTaskList.clear();
                    mTaskList.addAll(cachedTasks);
                }
                mHandler.removeCallbacks(mTaskDispatchRunnable);
                mHandler.postDelayed(mTaskDispatchRunnable, 3000L);
                mHandler.removeCallbacks(mTaskCheckRunnable);
                mHandler.postDelayed(mTaskCheckRunnable, 5000L);
            }
            QZLog.info("PublishQueue", 1, "QzonePublishQueue.onRestore taskList size:" + mTaskList.size());
            notifyTaskListChanged();
        }
    }

    /**
     * Tries to cancel every task; a task whose cancel returns false gets its clear called instead
     * if it is a QZoneUploadShuoShuoTask or QZonePicCommentTask. The list is then emptied without
     * touching the cache and without telling listeners.
     */
    private void onResetTasks() {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1qzzpAIgFX0lJj5SEXvWWragtXJCfqLJdQX4uYeae7ZI4kwToC/vnrl5jF+Hf/lUg3i7CGq1gjpVH");
        QZLog.info("PublishQueue", 1, "QzonePublishQueue.onResetTask task size:" + mTaskList.size());
        int size = mTaskList.size();
        for (int i11 = 0; i11 < size; i11++) {
            QZoneQueueTask qZoneQueueTask = (QZoneQueueTask) mTaskList.get(i11);
            if (!qZoneQueueTask.cancel()) {
                if (qZoneQueueTask instanceof QZoneUploadShuoShuoTask) {
                    ((QZoneUploadShuoShuoTask) qZoneQueueTask).clear();
                } else if (qZoneQueueTask instanceof QZonePicCommentTask) {
                    ((QZonePicCommentTask) qZoneQueueTask).clear();
                }
            }
        }
        synchronized (mTaskList) {
            mTaskList.clear();
        }
    }

    /**
     * Handler side of completeTask. Success (arg1 is 1): state 3, the task leaves the list and the
     * cache, and video tasks send the beacon value "0". Failure: state 2, the cache keeps the task
     * for a later resume, listeners get failureMessage through notifyError, and video tasks report
     * failure stats and the result code. Either way a dispatch pass follows, which may start the
     * next queued task, and listeners get a list change.
     */
    private void onCompleteTask(Message message) {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1qzzpAIgFX0lJj5SEXvWWragtXJCfqLJdQX4uYeae7ZI45/2WsAn/8/Z325ap1m5ePq3/W7Jdko5+l6HorICYViA=");
        QZoneQueueTask qZoneQueueTask = (QZoneQueueTask) message.obj;
        if (qZoneQueueTask != null) {
            QZLog.info("PublishQueue", 1, "QzonePublishQueue.onCompleteTask type:" + qZoneQueueTask.getExactType() + ",resultcode:" + qZoneQueueTask.mResultCode);
            if (message.arg1 == 1) {
                qZoneQueueTask.state = 3;
                synchronized (mTaskList) {
                    mTaskList.remove(qZoneQueueTask);
                }
                mCacheManager.removeTask(qZoneQueueTask);
                if ((qZoneQueueTask instanceof QZoneUploadShuoShuoTask) && ((QZoneUploadShuoShuoTask) qZoneQueueTask).isVideoTask()) {
                    QzoneVideoBeaconReport.report(LoginData.getInstance().getAccount(), "qzone_video_uploadhqueue", "0", null);
                }
            } else {
                qZoneQueueTask.state = 2;
                mCacheManager.updateTask(qZoneQueueTask);
                notifyError(failureMessage(qZoneQueueTask));
                if ((qZoneQueueTask instanceof QZoneUploadShuoShuoTask) && ((QZoneUploadShuoShuoTask) qZoneQueueTask).isVideoTask()) {
                    reportFailureStats();
                    QzoneVideoBeaconReport.report(LoginData.getInstance().getAccount(), "qzone_video_uploadhqueue", String.valueOf(qZoneQueueTask.mResultCode), null);
                }
            }
            dispatchTasks();
            notifyTaskListChanged();
        }
    }

    /**
     * Lets at most one toast through per 5,000 ms; empty text is never shown and does not move the
     * window. Example: a toast at 10,000 blocks one at 14,000 (4,000 apart) without updating
     * mLastToastTime, so a third at 15,001 shows.
     */
    private void showToast(String str) {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1qzzpAIgFX0lJj5SEXvWWragtXJCfqLJdQX4uYeae7ZI4FsepnZHTfEWtmaFnuk1m70a8UMU2B3Pr");
        long currentTimeMillis = System.currentTimeMillis();
        boolean z11 = true;
        if (this.mLastToastTime != 0 && currentTimeMillis - this.mLastToastTime <= 5000) {
            z11 = false;
        }
        if (!TextUtils.isEmpty(str) && z11) {
            this.mLastToastTime = currentTimeMillis;
            ToastUtil.show(str);
        }
    }

    /**
     * Routes each message code to its on* method on the handler thread. Returning false lets the
     * Handler's own handleMessage run afterwards; mHandler is a plain Handler, whose own
     * handleMessage does nothing.
     */
    @Override // android.os.Handler.Callback
    public boolean handleMessage(Message message) {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1qzzpAIgFX0lJj5SEXvWWragtXJCfqLJdQX4uYeae7ZI4Tu+A782gL0RD3H9UCwcAjMAL4MbTEBFdnivA/P4xVL0=");
        switch (message.what) {
            case MSG_ADD_TASK:
                onAddTask(message);
                return false;
            case MSG_RESUME_TASK:
                onResumeTask(message);
                return false;
            case MSG_PAUSE_TASK:
                onPauseTask(message);
                return false;
            case MSG_REMOVE_TASK:
                onRemoveTask(message);
                return false;
            case MSG_RESTORE_TASKS:
                onRestoreTasks();
                return false;
            case MSG_COMPLETE_TASK:
                onCompleteTask(message);
                return false;
            case MSG_RESET_TASKS:
                onResetTasks();
                return false;
            case MSG_UPDATE_TASK:
                onUpdateTask(message);
                return false;
            case MSG_PERSIST_TASKS:
                onPersistTasks();
                return false;
            default:
                return false;
        }
    }

    /**
     * Prunes cleared references while scanning; the same listener object, compared by identity, is
     * never added twice. Only a WeakReference is kept, so a listener nothing else holds can be
     * collected and then stops getting callbacks without notice.
     */
    public void addListener(IPublishQueueListener iPublishQueueListener) {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1qzzpAIgFX0lJj5SEXvWWragtXJCfqLJdQX4uYeae7ZI47RliVQ6pGDx+LmHmnu2SONy2/H/fJNzzb6wZeMdYdEt7CDA+PMwglfhuoS71dLOonivA/P4xVL0=");
        if (iPublishQueueListener != null) {
            synchronized (mListeners) {
                Iterator it = mListeners.iterator();
                while (it.hasNext()) {
                    IPublishQueueListener iPublishQueueListener2 = (IPublishQueueListener) ((WeakReference) it.next()).get();
                    if (iPublishQueueListener2 == null) {
                        it.remove();
                    } else if (iPublishQueueListener2 == iPublishQueueListener) {
                        return;
                    }
                }
                mListeners.add(new WeakReference(iPublishQueueListener));
            }
        }
    }

    /**
     * Removes the given listener, by identity, and any cleared references met on the way; an
     * unknown listener changes nothing else.
     */
    public void removeListener(IPublishQueueListener iPublishQueueListener) {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1qzzpAIgFX0lJj5SEXvWWragtXJCfqLJdQX4uYeae7ZI4pYMSQZVUDBzQZfwdfGtwb/iPEjtQ4EpJi68WVyh0OtW24hWzuQTFZxEYGxyEP3ZtU8iOL+DaLEo=");
        if (iPublishQueueListener != null) {
            synchronized (mListeners) {
                Iterator it = mListeners.iterator();
                while (it.hasNext()) {
                    WeakReference weakReference = (WeakReference) it.next();
                    IPublishQueueListener iPublishQueueListener2 = weakReference == null ? null : (IPublishQueueListener) weakReference.get();
                    if (iPublishQueueListener2 == null) {
                        it.remove();
                    } else if (iPublishQueueListener2 == iPublishQueueListener) {
                        it.remove();
                    }
                }
            }
        }
    }

    /**
     * Strong snapshot taken under the lock, so the notify methods call listeners outside it and a
     * listener may add or remove listeners during a callback. Returns null when no references are
     * held at all, but an empty list when every reference was cleared.
     */
    private List getListeners() {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1qzzpAIgFX0lJj5SEXvWWragtXJCfqLJdQX4uYeae7ZI4Sc3f+ilFAlLvtX07t3IXWlVPCgT1CshRWk3emsxcDA0uwhqtYI6VRw==");
        synchronized (mListeners) {
            if (mListeners.size() > 0) {
                ArrayList arrayList = new ArrayList();
                Iterator it = mListeners.iterator();
                while (it.hasNext()) {
                    WeakReference weakReference = (WeakReference) it.next();
                    IPublishQueueListener iPublishQueueListener = weakReference == null ? null : (IPublishQueueListener) weakReference.get();
                    if (iPublishQueueListener != null) {
                        arrayList.add(iPublishQueueListener);
                    }
                }
                return arrayList;
            }
            return null;
        }
    }

    /**
     * Calls onQueueChanged on the calling thread, which for the on* methods is the queue's handler
     * thread, not the main thread.
     */
    public void notifyTaskListChanged() {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1qzzpAIgFX0lJj5SEXvWWragtXJCfqLJdQX4uYeae7ZI4U02TvkfVQubDItM9PrcRD54rwPz+MVS9");
        List listeners = getListeners();
        if (listeners != null) {
            Iterator it = listeners.iterator();
            while (it.hasNext()) {
                IPublishQueueListener iPublishQueueListener = (IPublishQueueListener) it.next();
                if (iPublishQueueListener != null) {
                    iPublishQueueListener.onQueueChanged();
                }
            }
        }
    }

    /**
     * Goes through onTaskChanged, whose default falls back to onTaskStateChanged and then
     * onQueueChanged, so a listener overriding none of them still refreshes.
     */
    public void notifyTaskUpdated(QZoneQueueTask qZoneQueueTask) {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1qzzpAIgFX0lJj5SEXvWWragtXJCfqLJdQX4uYeae7ZI4U02TvkfVQubY+6YO4DBJSl9zddGv6ZOlycr2n5eazeueK8D8/jFUvQ==");
        List listeners = getListeners();
        if (listeners != null) {
            Iterator it = listeners.iterator();
            while (it.hasNext()) {
                IPublishQueueListener iPublishQueueListener = (IPublishQueueListener) it.next();
                if (iPublishQueueListener != null) {
                    iPublishQueueListener.onTaskChanged(qZoneQueueTask);
                }
            }
        }
    }

    /**
     * Bytes still to upload over tasks not done; totalSize and recvDataSize are multiplied by
     * 1024, so they are treated as kilobytes. QZoneUploadShuoShuoRequest tasks add their remaining
     * size plus getLeaveFakeSize; other tasks use their remaining size when totalSize is set, else
     * fakeSizeOf their request. Example: totalSize 3000 and recvDataSize 1000 give 2,048,000
     * bytes.
     */
    private long getTotalRemainingSize() {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1qzzpAIgFX0lJj5SEXvWWragtXJCfqLJdQX4uYeae7ZI4NR6g0NNv+MHHCsBTggQs/Z4rwPz+MVS9");
        long j11 = 0;
        Iterator it = mTaskList.iterator();
        while (it.hasNext()) {
            QZoneQueueTask qZoneQueueTask = (QZoneQueueTask) it.next();
            if (qZoneQueueTask.state != 3) {
                if (qZoneQueueTask.mRequest instanceof QZoneUploadShuoShuoRequest) {
                    j11 += (qZoneQueueTask.totalSize * 1024) - (qZoneQueueTask.recvDataSize * 1024);
                    j11 += ((QZoneUploadShuoShuoRequest) qZoneQueueTask.mRequest).getLeaveFakeSize();
                } else if (qZoneQueueTask.totalSize != 0) {
                    j11 += (qZoneQueueTask.totalSize * 1024) - (qZoneQueueTask.recvDataSize * 1024);
                } else if (qZoneQueueTask.mRequest != null) {
                    j11 += fakeSizeOf(qZoneQueueTask.mRequest);
                }
            }
        }
        QZLog.info(TAG, 2, "size = " + j11);
        return j11;
    }

    /**
     * Pictures whose upload finished after the task was last saved leave a done marker (batch id
     * plus the file path with '/' as '_') in the account's outbox folder: such tasks are dropped
     * from the restored list and the cache, and the markers are cleared.
     */
    private void dropFinishedUploads(ArrayList tasks) {
        String rootDir = getRootDir(BaseApplicationImpl.getContext());
        if (rootDir == null) {
            return;
        }
        // rootDir already ends with a separator, so the folder sits directly under the outbox root
        // and is named Outbox, then the uin, then a1v23.
        File doneFolder = new File(rootDir + "Outbox" + LoginData.getInstance().getUin() + "a1v23");
        if (!doneFolder.isDirectory()) {
            return;
        }
        if (tasks != null) {
            Iterator it = tasks.iterator();
            while (it.hasNext()) {
                QZoneQueueTask task = (QZoneQueueTask) it.next();
                if ((task instanceof QZoneUploadPicTask || task instanceof QZoneQunUploadPicTask) && task.getFilePath() != null
                        && new File(doneFolder, task.getBatchId() + task.getFilePath().replace("/", "_")).exists()) {
                    it.remove();
                    mCacheManager.removeTask(task);
                }
            }
        }
        // Every marker is deleted after the scan, matched or not, and also when tasks is null;
        // listFiles gives null on an I/O error, which leaves the markers in place.
        File[] markers = doneFolder.listFiles();
        if (markers != null) {
            for (File marker : markers) {
                marker.delete();
            }
        }
    }

    /** The estimated bytes a request uploads (its pictures); requests that upload no file count 0. */
    private static long fakeSizeOf(QZoneRequest request) {
        if (request instanceof QZoneUploadShuoShuoRequest) {
            return ((QZoneUploadShuoShuoRequest) request).getFakeSize();
        }
        if (request instanceof QZonePicCommentRequest) {
            return ((QZonePicCommentRequest) request).getFakeSize();
        }
        if (request instanceof QZoneUploadVideoPicRequest) {
            return ((QZoneUploadVideoPicRequest) request).getFakeSize();
        }
        return 0L;
    }

    /**
     * Called when a network is up but it is not Wi-Fi. LeaveWifiCheckSize (default 10) is taken in
     * MB: 10 gives a limit of 10,485,760 bytes. At or above it the upload service pauses all its
     * tasks, the dialog is built if the app is in the foreground or else sLeaveWifiPending records
     * it, and a click report follows. Below it the Wi-Fi check runnable is posted again in 5 s. An
     * empty queue does neither.
     */
    private void checkLeaveWifi() {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1qzzpAIgFX0lJj5SEXvWWragtXJCfqLJdQX4uYeae7ZI4vh7cDBBy7DZToveWl6UJcKq4/uNSR7rw");
        int checkSizeMb = QzoneConfig.getInstance().getConfig("QZoneSetting", "LeaveWifiCheckSize", 10);
        QZLog.debug(TAG, 2, "outboxStateChange LEAVE_WIFI_CHECK_SIZE  = " + checkSizeMb);
        if (this.mTaskList != null && this.mTaskList.size() > 0) {
            if (getTotalRemainingSize() >= checkSizeMb * 1024 * 1024) {
                IUploadService.UploadServiceCreator.getInstance().pauseAllTask();
                if (QZoneAppInterface.isForeground()) {
                    showLeaveWifiDialog(BaseActivity.getTopActivity());
                    sLeaveWifiPending = false;
                } else {
                    sLeaveWifiPending = true;
                }
                notifyTaskListChanged();
                ClickReport.report("313", "6", "7", true);
                return;
            }
            this.mHandler.removeCallbacks(this.mLeaveWifiCheckRunnable);
            this.mHandler.postDelayed(this.mLeaveWifiCheckRunnable, 5000L);
        }
    }

    /**
     * Does nothing for a null context, for example when BaseActivity.getTopActivity() yields null
     * in checkLeaveWifi. Button clicks go to a LeaveWifiDialogListener bound to this queue, and
     * the dialog is kept in mLeaveWifiDialog so onNetworkStateChanged can dismiss it.
     */
    public void showLeaveWifiDialog(Context context) {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1qzzpAIgFX0lJj5SEXvWWragtXJCfqLJdQX4uYeae7ZI4UGwDG1o03Td4WKfv7EWALLYT9THOQfjYgmAdjHhOgfs=");
        if (context != null) {
            this.mLeaveWifiDialog = new QZoneDialogUtil().createDialog(context, 230, "继续上传确认", LEAVE_WIFI_TIP_TEXT, "流量上传", "WiFi上传", new LeaveWifiDialogListener(this), null);
            QZLog.debug(TAG, 2, "showLeaveWifiDialog");
        }
    }

    /**
     * Called by NetworkState with whether a network is available. Connected on a network other
     * than Wi-Fi runs the size check in checkLeaveWifi; connected on Wi-Fi clears the pending
     * flag, dismisses a showing dialog and posts the Wi-Fi check runnable after 10 s, replacing a
     * pending one. A lost network changes nothing here; dispatchTasks checks availability itself
     * on its next pass.
     */
    @Override
    public void onNetworkStateChanged(boolean z11) {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1qzzpAIgFX0lJj5SEXvWWragtXJCfqLJdQX4uYeae7ZI4+1wiAX5nBccqK7GOt8Xnj77AGJE9omibt7iUn6a9Zr0=");
        if (z11 && !NetworkState.isWifiConnected()) {
            checkLeaveWifi();
        }
        if (z11 && NetworkState.isWifiConnected()) {
            sLeaveWifiPending = false;
            QQCustomDialog qQCustomDialog = this.mLeaveWifiDialog;
            if (qQCustomDialog != null && qQCustomDialog.isShowing()) {
                this.mLeaveWifiDialog.dismiss();
                this.mLeaveWifiDialog = null;
            }
            this.mHandler.removeCallbacks(this.mLeaveWifiCheckRunnable);
            this.mHandler.postDelayed(this.mLeaveWifiCheckRunnable, 10000L);
        }
    }

    /**
     * True only for a failed task (state 2) whose mResultCode is 0 or one of -3000, -5000, 35000,
     * 301002, 301013 and 1000004, and whose retryNum is still below MAX_TASK_RETRY. Example:
     * retryNum 9 with code -3000 is retryable; at 10 it is not.
     */
    private boolean isRetryableTask(QZoneQueueTask qZoneQueueTask) {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1qzzpAIgFX0lJj5SEXvWWragtXJCfqLJdQX4uYeae7ZI4Jnzxf+Ti/Oj6xBVfPvZ7f2JkJfLL29RLwjryIMyldZU=");
        return qZoneQueueTask != null && qZoneQueueTask.getState() == 2 && (qZoneQueueTask.mResultCode == 0 || qZoneQueueTask.mResultCode == -3000 || qZoneQueueTask.mResultCode == -5000 || qZoneQueueTask.mResultCode == 35000 || qZoneQueueTask.mResultCode == 301002 || qZoneQueueTask.mResultCode == 301013 || qZoneQueueTask.mResultCode == 1000004) && qZoneQueueTask.retryNum < MAX_TASK_RETRY;
    }

    // ---- what the write-operation service, the tasks and the outbox files use of the queue (they
    // were written against an older queue that each service held; this one queue serves them all)

    /** Folder (under the internal cache dir) of the outbox files and of the done markers. */
    public static final String FILE_CACHE_DIR = "outbox";
    /**
     * Message code sent by persist; it serves as a case label in handleMessage above, which works
     * because it is a compile-time constant.
     */
    private static final int MSG_PERSIST_TASKS = 9;

    /** The outbox root folder, ending with a separator; null without a context. */
    public static String getRootDir(Context context) {
        // The context only decides between a path and null; the path itself is CacheManager's
        // internal cache dir, a separator, the outbox folder name and a closing separator.
        return context != null ? CacheManager.getInternalCacheDir() + File.separator + FILE_CACHE_DIR + File.separator : null;
    }

    /**
     * Same as notifyTaskListChanged, on the caller's thread.
     */
    public void notifyChanged() {
        notifyTaskListChanged();
    }

    /** A message for the user (e.g. why a post failed): listeners show it; without one the list is refreshed. */
    public void notifyError(String message) {
        if (TextUtils.isEmpty(message)) {
            notifyTaskListChanged();
            return;
        }
        List listeners = getListeners();
        if (listeners != null) {
            Iterator it = listeners.iterator();
            while (it.hasNext()) {
                IPublishQueueListener listener = (IPublishQueueListener) it.next();
                if (listener != null) {
                    listener.onQueueMessage(message);
                }
            }
        }
    }

    /** The text shown for a failed task: content-check codes get a fixed hint, others the server's message. */
    private static String failureMessage(QZoneQueueTask task) {
        // mResultCode wins when non-zero, otherwise resultCode is tested. Example: mResultCode 0
        // with resultCode -4011 gives the fixed hint; mResultCode 500 gives errorMessage. A null
        // or empty errorMessage makes notifyError refresh the list instead of sending a message.
        int code = task.mResultCode != 0 ? task.mResultCode : task.resultCode;
        if (code == -11531 || code == -11207 || code == -11402 || code == -11215 || code == -4011) {
            return "\u5185\u5bb9\u4e2d\u53ef\u80fd\u542b\u6709\u654f\u611f\u5b57\uff0c\u8bf7\u68c0\u67e5\u3002";
        }
        return task.errorMessage;
    }

    /** The tasks now in the queue (a snapshot; the task objects are the queue's own). */
    public List getTaskList() {
        return getTaskListCopy();
    }

    /**
     * Indexes into a fresh copy, so two calls can see different lists; an index out of range gives
     * null.
     */
    public QZoneQueueTask getTask(int index) {
        ArrayList tasks = getTaskListCopy();
        return index >= 0 && index < tasks.size() ? (QZoneQueueTask) tasks.get(index) : null;
    }

    /** Runs a dispatch pass on the queue's thread: waiting tasks start, stuck ones are failed. */
    public void refresh() {
        // removeCallbacks first keeps at most one dispatch runnable pending however often refresh
        // is called.
        mHandler.removeCallbacks(mTaskDispatchRunnable);
        mHandler.post(mTaskDispatchRunnable);
    }

    /**
     * Same answer as isPublishing: whether any task is in state 1 or 4.
     */
    public boolean isRunning() {
        return isPublishing();
    }

    /** Group-picture uploads of the queue going to the group qunId. */
    public int countQunUploads(String qunId) {
        // Counts by getQunId in any task state; a null qunId gives 0.
        int count = 0;
        if (qunId == null) {
            return 0;
        }
        Iterator it = getTaskListCopy().iterator();
        while (it.hasNext()) {
            Object task = it.next();
            if (task instanceof QZoneQunUploadPicTask && qunId.equals(((QZoneQunUploadPicTask) task).getQunId())) {
                count++;
            }
        }
        return count;
    }

    /**
     * The account uin logged in: its saved tasks are read back from the queue cache (which is kept
     * per logged-in account) into an empty queue.
     */
    public void restore(long uin) {
        // The uin is only logged; the tasks come from whatever mCacheManager returns.
        QZLog.info("PublishQueue", 1, "QzonePublishQueue.restore uin:" + uin);
        requestRestoreTasks();
    }

    /** The account uin logs out: every task's current state is written to the queue cache. */
    public void persist(long uin) {
        // Queued behind earlier messages, so tasks added or changed just before are written too;
        // the uin is only logged.
        QZLog.info("PublishQueue", 1, "QzonePublishQueue.persist uin:" + uin);
        Message message = Message.obtain();
        message.what = MSG_PERSIST_TASKS;
        mHandler.sendMessage(message);
    }

    /** Empties the queue (after a logout); the cache keeps the tasks for the next login. */
    public void resetTaskList() {
        requestResetTasks();
    }

    /**
     * Writes each task through the cache manager's updateTask on the handler thread; listeners are
     * not told and no state changes.
     */
    private void onPersistTasks() {
        for (int i = 0; i < mTaskList.size(); i++) {
            QZoneQueueTask task = (QZoneQueueTask) mTaskList.get(i);
            if (task != null) {
                mCacheManager.updateTask(task);
            }
        }
    }

    /**
     * Callbacks from the publish queue about changes to the list and messages meant for the user.
     * Listeners are held weakly (addListener/removeListener).
     */
    public interface IPublishQueueListener {
        /**
         * The one method a listener must implement; the default methods below all end up here.
         */
        void onQueueChanged();

        /** A message for the user; listeners that show none log it and refresh the queue. */
        default void onQueueMessage(String message) {
            QZLog.i("PublicQueue", message);
            onQueueChanged();
        }

        /** One task's state changed; by default the whole queue is refreshed. */
        default void onTaskStateChanged(QZoneQueueTask task) {
            onQueueChanged();
        }

        /** One task changed (progress or state); same as a state change by default. */
        default void onTaskChanged(QZoneQueueTask task) {
            onTaskStateChanged(task);
        }
    }
}
