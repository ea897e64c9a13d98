package com.syteria.outbox.business.protocol;

import android.content.ContentValues;
import android.os.Parcel;

import com.syteria.common.business.IQZoneServiceListener;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.component.cache.database.DbCacheData;
import com.syteria.outbox.Session;
import com.syteria.outbox.callback.OnSessionFinishListener;
import com.syteria.util.QZLog;

import unnamed.RequestSessionFinishCallback;
import unnamed.RequestSessionDbCreator;

/**
 * An outbox session that sends one request (a QZoneTask) to the server: a like, a comment, a cover
 * change... Sessions of the same command form a group and go out in order. A reply ends the
 * session and reaches the service that made the task (its listener); a failure of the network
 * pauses it, to be sent again when the outbox wakes it. The row keeps the task as a Parcel blob
 * in the column "taskData".
 */
public class QzoneRequestSession extends Session {
    public static final DbCacheData.DbCreator DB_CREATOR = new RequestSessionDbCreator();

    private static final String TAG = "QzoneRequestSession";

    private transient IQZoneServiceListener listener;
    private QZoneTask task;
    private String requestKey;
    private transient final OnSessionFinishListener finishListener = new RequestSessionFinishCallback(this);
    private transient final IQZoneServiceListener resultListener = new ResultListener();

    public QzoneRequestSession(IQZoneServiceListener listener, QZoneTask task, String requestKey) {
        super(commandOf(task));
        this.listener = listener;
        this.task = task;
        this.requestKey = requestKey;
    }

    /** A session read back from its row: the session's parcel, the service to tell and the task. */
    public QzoneRequestSession(Parcel parcel, IQZoneServiceListener listener, QZoneTask task) {
        super(parcel);
        this.requestKey = parcel.readString();
        this.listener = listener;
        this.task = task;
    }

    private static String commandOf(QZoneTask task) {
        if (task == null || task.request == null) {
            return null;
        }
        return task.request.getCommand();
    }

    public static IQZoneServiceListener getListener(QzoneRequestSession session) {
        return session.listener;
    }

    public static IQZoneServiceListener getServiceListener(QzoneRequestSession session) {
        return session.listener;
    }

    public static QZoneTask getTask(QzoneRequestSession session) {
        return session.task;
    }

    public QZoneTask getTask() {
        return task;
    }

    public String getRequestKey() {
        return requestKey;
    }

    @Override
    public void start() {
        if (task == null) {
            QZLog.log(TAG, 1, "no task to send: " + this);
            notifyCancel();
            return;
        }
        task.setListener(resultListener);
        task.execute();
    }

    @Override
    public void resume() {
        start();
    }

    @Override
    public void cancel() {
        QZLog.log(TAG, 2, "cancel " + this);
    }

    /**
     * Hands the task (with its result) to the service that made it; a session read back without its
     * task (cancelled by start) has none to hand, and the service would throw on the outbox's thread.
     */
    @Override
    public void finish() {
        if (task != null) {
            finishListener.onSessionFinish(this);
        }
    }

    /** True for errors of the connection (no network, time-out) rather than of the request. */
    protected boolean isNetworkError(QZoneTask t) {
        int code = t.errorCode;
        return code < 0 && code > -1000 || code == 1000006 || code == 1000004 || code == 1000002;
    }

    @Override
    public void writeTo(ContentValues values) {
        super.writeTo(values);
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeParcelable(task, 0);
            values.put("taskData", parcel.marshall());
        } finally {
            parcel.recycle();
        }
    }

    @Override
    public void writeToParcel(Parcel out) {
        super.writeToParcel(out);
        out.writeString(requestKey);
    }

    /** The result of a send: finish on success or a refusal, pause on a failure of the network. */
    private class ResultListener implements IQZoneServiceListener {
        public void onTaskComplete(QZoneTask t) {
            onTaskResponse(t);
        }

        public void onTaskResponse(QZoneTask t) {
            if (!t.isSuccess() && isNetworkError(t)) {
                QZLog.log(TAG, 2, "paused on error " + t.errorCode + ": " + QzoneRequestSession.this);
                notifyPause();
            } else {
                notifyFinish();
            }
        }
    }
}
