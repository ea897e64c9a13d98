/*
 * Queues request sessions into numbered groups and runs each group one session at a time on a
 * handler thread, saving every queued session through the persist manager. Callers post a session
 * with submitSession. The handler thread filters it with isDuplicate, queues it and starts its
 * group when the network is connected. Session callbacks come back as messages: finish and cancel
 * drop the group head and post a delayed RetryGroupRunnable, while pause and resume go through
 * ProcessRoom.wakeSession, which consults canRetry. Until load has set ready, flushAll, resumeAll
 * and checkAll only post a delayed runnable instead of acting.
 */
package com.syteria.outbox;

import NS_MOBILE_MAIN_PAGE.mobile_sub_set_cover_req;

import NS_MOBILE_OPERATION.operation_like_req;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.common.protocol.request.QZoneLikeRequest;
import com.syteria.cover.business.protocol.QZoneSetCoverRequest;
import com.syteria.outbox.business.protocol.QzoneRequestSession;
import com.syteria.outbox.callback.OnSessionCallback;
import com.syteria.outbox.persist.OutboxPersistManager;
import com.syteria.statistic.AccManager;
import com.syteria.util.QZLog;

import common.config.service.QzoneConfig;

import cooperation.qzone.util.NetworkState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import unnamed.CheckAllRunnable;
import unnamed.DelayedFlushRunnable;
import unnamed.FlushAllRunnable;
import unnamed.PeriodicCheckRunnable;
import unnamed.ResumeAllRunnable;
import unnamed.RetryGroupRunnable;

/**
 * 
 * 队列管理器
 * 队列分组，同组的session顺序执行。
 * 
 */
public class Outbox implements OnSessionCallback {
    public static final int ACTION_CLEAR = 1;

    public static final int ACTION_SUBMIT = 0;

    public static final String TAG = "Outbox";

    /**
     * Message codes switched on in OutboxHandler.handleMessage; every code except MSG_CLEAR_ALL
     * carries the Session in msg.obj.
     */
    public static final int MSG_ENQUE = 0;
    public static final int MSG_CLEAR_ALL = 1;
    public static final int MSG_FINISH = 2;
    public static final int MSG_CANCEL = 3;
    public static final int MSG_PASUE = 4;
    public static final int MSG_RESUME = 5;
    private static volatile Outbox INSTANCE; // 单例
    private static final int MAX_SESSIONS_PER_GROUP = 20;
    /**
     * In seconds; the constructor multiplies it or the configured value by 1000, so the default
     * gives 2000 ms.
     */
    private static final int DEFAULT_RETRY_INTERVAL_SEC = 2;// 单个任务重试的默认等待时间
    /**
     * schedulePeriodicCheck waits this long when isCheckNow is true and CHECK_DELAY_LONG_MS
     * otherwise.
     */
    private static final int CHECK_DELAY_SHORT_MS = 30 * 1000;
    private static final int CHECK_DELAY_LONG_MS = 180 * 1000;
    /**
     * Delay before the deferred runnable posted by flushAll, resumeAll or checkAll while ready is
     * false.
     */
    private static final int WAIT_DELAY_MS = 300;

    /**
     * Set true by load and false by onLogout and MSG_CLEAR_ALL; read from caller threads and the
     * handler thread.
     */
    private volatile boolean ready;

    private Handler handler;

    /**
     * Counters are reset to zero when the matching call runs while ready; the static accessors let
     * the runnable classes change them. flushAll resets flushCount, resumeAll resets pauseCount
     * and checkAll resets resumeCount.
     */
    private Runnable flushTask;
    private int flushCount;
    private Runnable resumeTask;
    private int pauseCount;
    private Runnable networkTask;
    private int resumeCount;

    /**
     * Holds only the task posted last; MSG_CLEAR_ALL removes callbacks by this reference.
     */
    private Runnable retryGroupTask;
    private long retryIntervalMs = DEFAULT_RETRY_INTERVAL_SEC * 1000;// 单个任务重试的等待时间（单位ms）

    private Runnable periodicCheckTask; // 周期性检查任务

    /**
     * Group id to that group's FIFO queue; a queue is created on first enqueue and only dropped by
     * clear.
     */
    private OutboxGroup groups;
    /**
     * Group id to the session ProcessRoom is currently handling for that group.
     */
    private ProcessRoom processRoom;

    private OutboxPersistManager persistManager;// 落地持久化管理器

    // 供外部任务类访问内部状态
    public static int getAndIncrementFlushCount(Outbox outbox) {
        // Returns the value from before the increment.
        return outbox.flushCount++;
    }

    public static int setFlushCount(Outbox outbox, int flushCount) {
        outbox.flushCount = flushCount;
        return flushCount;
    }

    public static OutboxPersistManager getPersistManager(Outbox outbox) {
        return outbox.persistManager;
    }

    public static void flushGroupOf(Outbox outbox, int groupId) {
        outbox.startGroup(groupId);
    }

    public static void schedulePeriodicCheckOf(Outbox outbox, boolean isCheckNow) {
        outbox.schedulePeriodicCheck(isCheckNow);
    }

    public static boolean setReady(Outbox outbox, boolean ready) {
        outbox.ready = ready;
        return ready;
    }

    public static int getFlushCount(Outbox outbox) {
        return outbox.flushCount;
    }

    public static int setPauseCount(Outbox outbox, int pauseCount) {
        outbox.pauseCount = pauseCount;
        return pauseCount;
    }

    public static int getAndIncrementPauseCount(Outbox outbox) {
        return outbox.pauseCount++;
    }

    public static int setResumeCount(Outbox outbox, int resumeCount) {
        outbox.resumeCount = resumeCount;
        return resumeCount;
    }

    public static int getPauseCount(Outbox outbox) {
        return outbox.pauseCount;
    }

    public static int getAndIncrementResumeCount(Outbox outbox) {
        return outbox.resumeCount++;
    }

    public static int getResumeCount(Outbox outbox) {
        return outbox.resumeCount;
    }

    public Outbox() {
        groups = new OutboxGroup();
        processRoom = new ProcessRoom();
        persistManager = OutboxPersistManager.getInstance();

        // Without a looper from the factory, the no-argument Handler binds to the calling thread's
        // Looper, and construction throws if that thread has none.
        Looper looper = QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").getLooper();// 取出普通线程
        if (looper != null) {
            handler = new OutboxHandler(looper);
        } else {
            handler = new OutboxHandler();
        }

        // The config value is in seconds, so a configured 5 gives 5000 ms.
        retryIntervalMs = QzoneConfig.getInstance().getConfig("OutBox", "RetryInterval", DEFAULT_RETRY_INTERVAL_SEC) * 1000L;
    }

    /**
     * Double-checked lazy singleton; INSTANCE is volatile, so other threads see it only fully
     * constructed.
     */
    public static final Outbox getInstance() {
        if (INSTANCE == null) {
            synchronized (Outbox.class) {
                if (INSTANCE == null) {
                    INSTANCE = new Outbox();
                }
            }
        }
        return INSTANCE;
    }

    // 延时flush
    public void scheduleDelayedFlush(long delayMs) {
        // delayMs goes only to the runnable; the post itself always waits 3000 ms.
        handler.postDelayed(new DelayedFlushRunnable(this, delayMs), 3 * 1000);

    }

    // 清空所有分组和任务
    public void clearAll() {
        // Asynchronous: the queues are cleared later on the handler thread.
        handler.obtainMessage(MSG_CLEAR_ALL).sendToTarget();
    }

    // 请求任务入队列
    public synchronized void enqueue(Session session) {
        if (session != null) {
            session.setOnSessionCallback(this);
            groups.enqueue(session);
            persistManager.saveSession(session);
        }
    }

    // 请求单个task任务取消
    public synchronized void cancelSession(Session session) {
        // 标记取消，并从队列中移除
        if (session != null) {
            // The cancel flag is set before cancel() is called. If the session is not in its group
            // queue, nothing else happens and its stored copy is kept.
            session.setCancel();
            session.cancel();
            GroupQueue<Session> queue = groups.get(session.groupId);
            if ((queue != null) && (queue.remove(session))) {
                session.setQuit();
                // The ProcessRoom slot is cleared only when it holds this very session, so a
                // different session being handled for the group is not dropped.
                if (processRoom.get(session.groupId) == session) {
                    processRoom.remove(session.groupId);
                }
                persistManager.deleteSession(session);
            }
        }
    }

    // 唤醒session所在组的暂停任务
    public void resumeSession(boolean resume, Session session) {
        if (session != null) {
            resumeGroup(resume, session.groupId);
        }
    }

    /**
     * An absent or empty group is ignored; a paused head is woken through ProcessRoom.wakeSession.
     */
    private synchronized void resumeGroup(boolean resume, int groupId) {
        GroupQueue<Session> queue = groups.get(groupId);
        if (queue != null && !queue.isEmpty()) {
            processRoom.wakeSession(resume, groupId, queue);// 不管wakeSession是否成功
        }
    }

    /** Hands a session to the outbox: it is queued in its group and sent in turn. */
    public void add(Session session) {
        submitSession(session);
    }

    // 提交异步执行session
    public void submitSession(Session session) {
        if (session != null) {
            // Only posts MSG_ENQUE; filtering, queuing and starting happen on the handler thread.
            handler.obtainMessage(MSG_ENQUE, session).sendToTarget();
        }
    }

    /**
     * An absent or empty queue is skipped; otherwise ProcessRoom picks the group's current session
     * and starts it if its state allows.
     */
    private synchronized void startGroup(int groupId) {
        GroupQueue<Session> queue = groups.get(groupId);
        if (queue != null && !queue.isEmpty()) {
            // 组内原则上保证顺序执行
            processRoom.startSession(groupId, queue);
        }
    }

    /**
     * Acts only on sessions already marked cancelled or finished. The callback is cleared and the
     * stored copy deleted even when the session is not at the head.
     */
    private synchronized void removeFinishedSession(int groupId, Session session) {
        if (session != null && (session.isCancel() || session.isFinish())) {
            session.setOnSessionCallback(null);
            session.setQuit();
            persistManager.deleteSession(session);
            // peekSession returns null while the queue is pending, so a pending group keeps the
            // session in its queue here.
            Session head = groups.peekSession(groupId);

            if (session.equals(head)) {
                // 队首即该session，从处理室和队列中移除
                processRoom.remove(groupId);
                groups.pollSession(groupId);
                if (head != null) {
                    head.setOnSessionCallback(null);
                    head.setQuit();
                }
            }
        }
    }

    /**
     * session完成或者取消时，需要检查session是否需要后续执行
     *
     */
    private void advanceGroup(int groupId, Session session) {// 将队列标记为等待状态，并生成一个延时任务，继续下一个执行
        // The finished session is removed first, so the emptiness check below sees the queue after
        // removal.
        if (session != null) {
            removeFinishedSession(groupId, session);
            GroupQueue<Session> queue = groups.get(groupId);// 找到这个组的队列

            // The pending check allows at most one delayed task per group. Once pending is set,
            // the queue's peek and poll return null.
            if ((queue != null) && (!queue.isPending()) && (!queue.isEmpty())) {
                queue.setPending(true);
                retryGroupTask = new RetryGroupRunnable(this, queue, groupId);
                handler.postDelayed(retryGroupTask, retryIntervalMs);
            }
        }
    }

    // 启动周期性扫描
    private void schedulePeriodicCheck(boolean isCheckNow) {
        // Each call posts a new task and overwrites the stored reference; earlier posts stay
        // queued. Example: isCheckNow true gives 30000 ms, false gives 180000 ms.
        periodicCheckTask = new PeriodicCheckRunnable(this);
        long delayMs = isCheckNow ? CHECK_DELAY_SHORT_MS : CHECK_DELAY_LONG_MS;
        handler.postDelayed(periodicCheckTask, delayMs);
    }

    public void flushAll() {// 刷新所有组内任务
        if (ready) {
            flushAllGroups();
            flushCount = 0;
        } else {
            flushTask = new FlushAllRunnable(this);
            handler.postDelayed(flushTask, WAIT_DELAY_MS);
        }
    }

    /**
     * Walks the SparseArray by index in key order, with the size read once before the loop.
     */
    private void flushAllGroups() {
        int size = groups.size();
        for (int i = 0; i < size; i++) {
            int groupId = groups.keyAt(i);
            startGroup(groupId);
        }

    }

    public void resumeAll(boolean resume) {// resume可定制
        if (ready) {
            resumeAllGroups(resume);
            pauseCount = 0;
        } else {
            resumeTask = new ResumeAllRunnable(this, resume);
            handler.postDelayed(resumeTask, WAIT_DELAY_MS);
        }
    }

    private void resumeAllGroups(boolean resume) {
        int size = groups.size();
        for (int i = 0; i < size; i++) {
            int groupId = groups.keyAt(i);
            resumeGroup(resume, groupId);
        }

    }

    public void checkAll(boolean resume) {
        if (ready) {
            checkAllGroups(resume);
            resumeCount = 0;
        } else {
            networkTask = new CheckAllRunnable(this, resume);
            handler.postDelayed(networkTask, WAIT_DELAY_MS);
        }
    }

    private void checkAllGroups(boolean resume) {
        int size = groups.size();
        for (int i = 0; i < size; i++) {
            int groupId = groups.keyAt(i);
            checkGroup(resume, groupId);
        }
    }

    /**
     * peek returns null for a pending queue, so pending groups are skipped. A waiting or running
     * head is started, and a paused head is woken.
     */
    private void checkGroup(boolean resume, int groupId) {
        GroupQueue<Session> queue = groups.get(groupId);
        if (queue != null) {
            Session session = queue.peek();
            if (session != null)
            {
                if (session.isWaiting() || session.isRunning()) {
                    startGroup(groupId);
                } else if (session.isPause()) {
                    resumeGroup(resume, groupId);
                }
            }
        }
    }

    public synchronized void onNetworkChanged() {
        // Groups are checked only when connected, but the periodic check is posted on every call
        // with the 180 s delay.
        if (NetworkState.isNetworkConnected()) {
            checkAll(false);
        }
        schedulePeriodicCheck(false);
    }

    // 以下为持久化功能
    private List<Session> snapshotSessions()// 转储
    {
        // Sessions are collected in group-key order and FIFO order within each queue. Iteration
        // ignores the pending flag, because GroupQueue overrides only peek and poll.
        ArrayList<Session> sessions = new ArrayList();
        int size = groups.size();
        for (int i = 0; i < size; i++) {
            sessions.addAll(groups.valueAt(i));
        }

        return sessions;
    }

    /**
     * Sessions go straight into OutboxGroup, so no session callback is set and nothing is saved
     * again. A null or empty list changes nothing.
     */
    private void restoreSessions(List<Session> sessions)// 加载
    {
        if (sessions != null && !sessions.isEmpty()) {
            if (groups == null) {
                groups = new OutboxGroup();
            }
            int size = sessions.size();
            for (int i = 0; i < size; i++) {
                Session session = sessions.get(i);
                groups.enqueue(session);
            }
        }
    }

    // 强制写盘
    /** The account whose stored sessions are loaded (0: none). */
    private long loadedUin;

    /**
     * Opens the stored sessions of the account and queues them, then lets the queue run. Loading
     * the same account again does nothing, so stored sessions are not queued twice.
     */
    public synchronized void load(long uin) {
        if (uin == 0 || uin == loadedUin) {
            return;
        }
        loadedUin = uin;
        // The cache must be open before loadSessions reads it. ready is set before flushAll, so
        // flushAll starts the groups at once instead of deferring.
        persistManager.openCache(uin);
        loadSessions();
        ready = true;
        flushAll();
    }

    /** The background flush starts: the account's sessions are loaded if they are not yet. */
    public void init(long uin) {
        load(uin);
    }

    public void onLogin(long uin) {
        load(uin);
    }

    /** The account leaves: its sessions are stored, the queue emptied and the store closed. */
    public synchronized void onLogout() {
        if (loadedUin == 0) {
            return;
        }
        // Sessions are saved before the queues are cleared. Otherwise the snapshot would be empty.
        persistSessions();
        ready = false;
        // handleMessage is called directly on the caller thread, so the queues are emptied before
        // this method returns.
        handler.handleMessage(handler.obtainMessage(MSG_CLEAR_ALL));
        persistManager.closeCache();
        loadedUin = 0;
    }

    public synchronized void persistSessions() {
        persistManager.saveSessions(snapshotSessions());
    }

    public synchronized void loadSessions() {
        restoreSessions(persistManager.getSessions());
    }

    // Outbox实现session回调

    @Override
    public void onSessionFinish(Session session)// finish成功
    {
        // Each callback only posts a message, so session events are handled on the handler thread
        // in posting order.
        handler.obtainMessage(MSG_FINISH, session).sendToTarget();
    }

    @Override
    public void onSessionPause(Session session)// session暂停
    {
        handler.obtainMessage(MSG_PASUE, session).sendToTarget();
    }

    @Override
    public void onSessionCancel(Session session) // 取消发送
    {
        handler.obtainMessage(MSG_CANCEL, session).sendToTarget();
    }

    @Override
    public void onSessionResume(Session session)// session暂停重发
    {
        handler.obtainMessage(MSG_RESUME, session).sendToTarget();
    }

    /**
     * A true result means the session should be queued; MSG_ENQUE enqueues only on true. A null
     * session gives false, and group names other than "like" and "setCover" give true. The casts
     * assume a like or setCover session is a QzoneRequestSession carrying the matching request
     * type; any other type throws ClassCastException.
     */
    private boolean isDuplicate(Session session) {

        if (session == null)// 如果入队的session为空
        {
            return false;
        } else if ((session.getmGroupName() != null) && (session.getmGroupName().equals("like"))) {// 点赞的判重情况
            operation_like_req likeReq = (operation_like_req) ((QZoneLikeRequest) ((QzoneRequestSession) session)
                    .getTask().mRequest).req;
            GroupQueue queue = this.groups.get(session.getGroupId());

            if ((queue != null) && (queue.size() > 0)) {
                Iterator iterator = queue.iterator();
                while (iterator.hasNext()) {
                    Session queued = (Session) iterator.next();
                    // Sessions whose canRetry() is 3 are skipped, the value ProcessRoom treats as
                    // give-up.
                    if (queued.canRetry() == 3)
                        continue;
                    operation_like_req queuedLikeReq = null;
                    QZoneLikeRequest queuedRequest = (QZoneLikeRequest) ((QzoneRequestSession) queued)
                            .getTask().mRequest;
                    if (queuedRequest != null)
                        queuedLikeReq = (operation_like_req) queuedRequest.req;
                    // A queued session that does not match on uin, curkey, unikey and appid is
                    // skipped, so later entries of the group are still compared.
                    if ((likeReq == null)
                            || (queuedLikeReq == null)
                            || (likeReq.curkey == null)
                            || (queuedLikeReq.curkey == null)
                            || (likeReq.unikey == null)
                            || (queuedLikeReq.unikey == null)
                            || (queuedLikeReq.uin != likeReq.uin)
                            || (!queuedLikeReq.curkey.equals(likeReq.curkey))
                            || (!queuedLikeReq.unikey.equals(likeReq.unikey))
                            || (queuedLikeReq.appid != likeReq.appid))
                        continue;
                    // The same action on the same item is already queued, so the new session is
                    // not queued.
                    if (queuedLikeReq.action == likeReq.action)
                        return false;
                    // A queued request with a different action that is still waiting or paused is
                    // deleted and removed, and the new one is not queued either. Example: a
                    // waiting like followed by an unlike of the same item leaves neither in the
                    // queue.
                    if ((queued.isWaiting()) || (queued.isPause())) {
                        this.persistManager.deleteSession(queued);
                        queue.remove(queued);
                        return false;
                    }
                    // The matching queued request is already running or in another state, so the
                    // new session is accepted.
                    return true;
                }
            }
        } else if ((session.getmGroupName() != null) && (session.getmGroupName().equals("setCover"))) {// 封面上传／设置接口的重复
            // Any queued setCover session for the same uin with non-null covers counts as a match;
            // the cover values themselves are not compared.
            mobile_sub_set_cover_req coverReq = (mobile_sub_set_cover_req) ((QZoneSetCoverRequest) ((QzoneRequestSession) session)
                    .getTask().mRequest).req;
            GroupQueue queue = this.groups.get(session.getGroupId());
            if ((queue != null) && (queue.size() > 0)) {
                Iterator iterator = queue.iterator();
                while (iterator.hasNext()) {
                    Session queued = (Session) iterator.next();
                    if (queued.canRetry() == 3)
                        continue;
                    mobile_sub_set_cover_req queuedCoverReq = (mobile_sub_set_cover_req) ((QZoneSetCoverRequest) ((QzoneRequestSession) queued)
                            .getTask().mRequest).req;
                    if ((coverReq == null)
                            || (queuedCoverReq == null)
                            || (coverReq.cover == null)
                            || (queuedCoverReq.cover == null)
                            || (queuedCoverReq.uin != coverReq.uin))
                        continue;

                    // A waiting or paused older request is deleted and removed, and the newer one
                    // is accepted. Otherwise the newer one is accepted alongside it.
                    if ((queued.isWaiting()) || (queued.isPause())) {
                        this.persistManager.deleteSession(queued);
                        queue.remove(queued);
                        return true;
                    }
                    return true;
                }
            }

        }
        return true;
    }

    /**
     * Runs on the looper chosen in the constructor and does all the queue changes posted by the
     * public methods and session callbacks.
     */
    class OutboxHandler extends Handler {
        OutboxHandler() {
        }

        OutboxHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg != null) {
                switch (msg.what) {
                case MSG_ENQUE:
                    Session session1 = (Session) msg.obj;
                    if (session1 != null) {
                        // An accepted session is queued and saved. Its group is started only when
                        // connected; otherwise it waits for onNetworkChanged or checkAll.
                        if (isDuplicate(session1)) {
                            enqueue(session1);
                            if (NetworkState.isNetworkConnected()) {
                                flushGroupOf(Outbox.this, session1.groupId);
                                return;
                            }
                        }
                    }
                    return;
                case MSG_CLEAR_ALL:
                    // In-memory queues and the ProcessRoom are dropped and the cache is closed,
                    // while the stored sessions are not deleted. The runnables posted by reference
                    // are then removed.
                    setReady(Outbox.this, false);
                    groups.clear();
                    processRoom.clear();
                    Outbox.getPersistManager(Outbox.this).closeCache();
                    handler.removeCallbacks(periodicCheckTask);
                    handler.removeCallbacks(retryGroupTask);
                    handler.removeCallbacks(flushTask);
                    handler.removeCallbacks(resumeTask);
                    handler.removeCallbacks(networkTask);
                    return;
                case MSG_FINISH:
                    Session session2 = (Session) msg.obj;
                    if (session2 != null) {
                        // The finish flag is set before advanceGroup, which removes only cancelled
                        // or finished sessions.
                        session2.setFinish();
                        session2.finish();
                        advanceGroup(session2.groupId, session2);
                        return;
                    }
                    return;
                case MSG_CANCEL:
                    Session session3 = (Session) msg.obj;
                    if (session3 != null) {
                        // The cancel flag is set first for the same reason, and finish() is also
                        // called on the session.
                        session3.setCancel();
                        session3.cancel();
                        session3.finish();
                        advanceGroup(session3.groupId, session3);
                        return;
                    }
                    return;
                case MSG_PASUE:
                    Session session4 = (Session) msg.obj;
                    if (session4 != null) {
                        // The paused state is saved. The group is woken at once only when
                        // isInPeriod is true; otherwise the session waits for resumeAll, checkAll
                        // or resumeSession.
                        session4.setPause();
                        Outbox.getPersistManager(Outbox.this).updateSession(session4);
                        if (session4.isInPeriod()) {
                            resumeGroup(true, session4.groupId);
                            return;
                        }
                    }
                    return;
                case MSG_RESUME:
                    Session session5 = (Session) msg.obj;
                    if (session5 != null) {
                        // Marks the session paused first, because wakeSession only acts on a
                        // paused session; resumeGroup(true) then keeps the per-wake retry count.
                        session5.setPause();
                        Outbox.getPersistManager(Outbox.this).updateSession(session5);
                        resumeGroup(true, session5.groupId);
                    }
                }

            }
        }

    }

    /**
     * While pending, peek and poll return null, but size, isEmpty, iteration and remove still see
     * every element.
     */
    public class GroupQueue<T> extends ConcurrentLinkedQueue<T> {
        volatile boolean mPending;

        public GroupQueue() {
            mPending = false;
        }

        public boolean isPending() {
            return mPending;
        }

        @Override
        public T peek() {
            if (!mPending)
                return super.peek();
            else
                return null;
        }

        @Override
        public T poll() {
            if (!mPending)
                return super.poll();
            else
                return null;
        }

        public void setPending(boolean prepending) {
            mPending = prepending;
        }
    }

    /**
     * Lookups of a group that was never enqueued return null rather than creating a queue.
     */
    public class OutboxGroup extends SparseArray<GroupQueue<Session>> {
        public void enqueue(Session session) {
            int groupId = session.groupId;
            GroupQueue<Session> queue = get(groupId);
            if (queue == null) {
                queue = new GroupQueue<Session>();
                put(groupId, queue);
            }
            queue.offer(session);
        }

        public void removeSession(Session session) {
            GroupQueue queue = (GroupQueue) get(session.groupId);
            if (queue != null) {
                queue.remove(session);
            }
        }

        /**
         * Returns null when the group is absent, empty or pending.
         */
        public Session pollSession(int groupId) {
            GroupQueue queue = (GroupQueue) get(groupId);
            if (queue != null) {
                return (Session) queue.poll();
            }
            return null;
        }

        public Session peekSession(int groupId) {
            GroupQueue queue = (GroupQueue) get(groupId);
            if (queue != null) {
                return (Session) queue.peek();
            }
            return null;
        }
    }

    /**
     * Maps group id to the session being handled; the sessionId parameters below receive group ids
     * from their callers.
     */
    public class ProcessRoom extends SparseArray<Session> {
        public void startSession(int sessionId, GroupQueue<Session> groupQueue) {
            Session session = getOrPeekSession(sessionId, groupQueue);
            if (session == null) {
                if (QZLog.isLogEnabled()) {
                    QZLog.log(TAG, 2, "group " + sessionId + " no session to start: session is null");
                }
            } else if (session.isWaiting()
                    || ((session.isRunning()) && (session.lastStartTime > 0L) && (System.currentTimeMillis()
                            - session.lastStartTime > 60000L))) {
                // canRetry() of 3 reports the session, cancels it and advances the group instead
                // of starting it.
                if (session.canRetry() == 3) {
                    AccManager.report(1, 0, null, session);
                    session.setCancel();
                    advanceGroup(session.groupId, session);
                } else {
                    session.setRunning();
                    session.start();
                }
            } else {
                if (QZLog.isLogEnabled()) {
                    QZLog.log(TAG, 2,
                            "group " + sessionId + " no session to start: state is:" + session.getState());
                }
            }
        }

        public void wakeSession(boolean resume, int sessionId, GroupQueue<Session> groupQueue) {
            Session session = getOrPeekSession(sessionId, groupQueue);
            if ((session != null) && (session.isPause())) {
                // resume false resets the per-wake retry count before canRetry is read.
                if (!resume) {
                    session.clearRetryPerWakeUp();
                }
                int i = session.canRetry();
                // canRetry() of 1 counts the attempt and resumes the session as running, 3 gives
                // up as in startSession, and any other value leaves the session paused.
                if (i == 1) {
                    session.increaseRetry();
                    session.increaseRetryPerWakeUp();
                    session.setRunning();
                    session.resume();
                } else if (i == 3) {
                    AccManager.report(1, 0, null, session);
                    session.setCancel();
                    advanceGroup(session.groupId, session);
                } else {
                    session.setPause();
                }
            }
        }

        /**
         * Returns the remembered session, or remembers the head peeked from the queue. A pending
         * queue peeks null, so nothing is remembered. The slot is cleared by removeFinishedSession
         * or cancelSession.
         */
        public Session getOrPeekSession(int sessionId, GroupQueue<Session> groupQueue) {
            Session session = get(sessionId);
            if (session == null) {
                session = groupQueue.peek();
                if (session != null) {
                    put(sessionId, session);
                }
            }
            return session;
        }
    }

}
