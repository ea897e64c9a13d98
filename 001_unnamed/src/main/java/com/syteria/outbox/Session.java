package com.syteria.outbox;

import android.content.ContentValues;
import android.os.Parcel;

import com.syteria.component.cache.database.DbCacheData;
import com.syteria.outbox.callback.OnSessionCallback;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A job of the outbox: something to send that survives failures and restarts. Sessions of one
 * group run one after another. A session moves through the states waiting, running, paused (sent
 * and failed, to be tried again), cancelled, finished and quit (removed from the outbox), and
 * tells its OnSessionCallback when it finishes, pauses, is cancelled or asks to run again.
 * It is kept in the outbox table as a row: the key column "sessionId" and the session's fields as
 * a Parcel blob in "data" (subclasses add columns of their own).
 */
public abstract class Session extends DbCacheData {
    public static final int STATE_WAITING = 0;
    public static final int STATE_RUNNING = 1;
    public static final int STATE_PAUSE = 2;
    public static final int STATE_CANCEL = 3;
    public static final int STATE_FINISH = 4;
    public static final int STATE_QUIT = 5;

    /** Answers of canRetry(). */
    public static final int RETRY_YES = 1;
    public static final int RETRY_LATER = 2;
    public static final int RETRY_NO = 3;

    /** Tries of a session in all, and tries per wake-up (a network change, a periodic check). */
    public static final int MAX_RETRY = 8;
    public static final int MAX_RETRY_PER_WAKE_UP = 3;
    /** A session is given up a day after it was made. */
    public static final long MAX_AGE_MS = 24L * 60 * 60 * 1000;
    /** A paused session is tried again at once within this time of its last start. */
    public static final long RETRY_PERIOD_MS = 60 * 1000;

    private static final AtomicInteger SEQUENCE = new AtomicInteger((int) (System.currentTimeMillis() / 1000 & 0x3fffffff));

    protected int sessionId;
    public int groupId;
    protected String mGroupName;
    public long createTime;
    public long lastStartTime;
    protected volatile int state = STATE_WAITING;
    protected int retryCount;
    protected int retryPerWakeUp;
    private transient OnSessionCallback callback;

    protected Session(String groupName) {
        this.sessionId = SEQUENCE.incrementAndGet();
        this.mGroupName = groupName;
        this.groupId = groupName == null ? 0 : groupName.hashCode();
        this.createTime = System.currentTimeMillis();
    }

    /** A session read back from its row's parcel. */
    protected Session(Parcel parcel) {
        readFromParcel(parcel);
    }

    // ---- the work, done by the kind of session

    /** Sends the session. */
    public abstract void start();

    /** Sends the session again after a pause. */
    public abstract void resume();

    /** The session has been cancelled. */
    public abstract void cancel();

    /** The session has ended (sent, cancelled or given up): tells whom it concerns. */
    public abstract void finish();

    // ---- identity

    public int getSessionId() {
        return sessionId;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getmGroupName() {
        return mGroupName;
    }

    public String getGroupName() {
        return mGroupName;
    }

    // ---- state

    public int getState() {
        return state;
    }

    public boolean isWaiting() {
        return state == STATE_WAITING;
    }

    public boolean isRunning() {
        return state == STATE_RUNNING;
    }

    public boolean isPause() {
        return state == STATE_PAUSE;
    }

    public boolean isCancel() {
        return state == STATE_CANCEL;
    }

    public boolean isFinish() {
        return state == STATE_FINISH;
    }

    public boolean isQuit() {
        return state == STATE_QUIT;
    }

    public void setWaiting() {
        state = STATE_WAITING;
    }

    public void setRunning() {
        state = STATE_RUNNING;
        lastStartTime = System.currentTimeMillis();
    }

    public void setPause() {
        state = STATE_PAUSE;
    }

    public void setCancel() {
        state = STATE_CANCEL;
    }

    public void setFinish() {
        state = STATE_FINISH;
    }

    public void setQuit() {
        state = STATE_QUIT;
    }

    // ---- retries

    /** RETRY_YES: may be sent again now; RETRY_LATER: not in this wake-up; RETRY_NO: give up. */
    public int canRetry() {
        if (retryCount >= MAX_RETRY || System.currentTimeMillis() - createTime > MAX_AGE_MS) {
            return RETRY_NO;
        }
        if (retryPerWakeUp >= MAX_RETRY_PER_WAKE_UP) {
            return RETRY_LATER;
        }
        return RETRY_YES;
    }

    public void increaseRetry() {
        retryCount++;
    }

    public void increaseRetryPerWakeUp() {
        retryPerWakeUp++;
    }

    public void clearRetryPerWakeUp() {
        retryPerWakeUp = 0;
    }

    public int getRetryCount() {
        return retryCount;
    }

    /** True within RETRY_PERIOD_MS of the last start: a pause is then tried again at once. */
    public boolean isInPeriod() {
        return lastStartTime > 0 && System.currentTimeMillis() - lastStartTime < RETRY_PERIOD_MS;
    }

    // ---- callback

    public void setOnSessionCallback(OnSessionCallback callback) {
        this.callback = callback;
    }

    public OnSessionCallback getOnSessionCallback() {
        return callback;
    }

    protected void notifyFinish() {
        OnSessionCallback cb = callback;
        if (cb != null) {
            cb.onSessionFinish(this);
        }
    }

    protected void notifyPause() {
        OnSessionCallback cb = callback;
        if (cb != null) {
            cb.onSessionPause(this);
        }
    }

    protected void notifyCancel() {
        OnSessionCallback cb = callback;
        if (cb != null) {
            cb.onSessionCancel(this);
        }
    }

    protected void notifyResume() {
        OnSessionCallback cb = callback;
        if (cb != null) {
            cb.onSessionResume(this);
        }
    }

    // ---- storage

    @Override
    public void writeTo(ContentValues values) {
        values.put("sessionId", Integer.valueOf(sessionId));
        Parcel parcel = Parcel.obtain();
        try {
            writeToParcel(parcel);
            values.put("data", parcel.marshall());
        } finally {
            parcel.recycle();
        }
    }

    /** Writes the session's fields; a session read back by the Parcel constructor equals it. */
    public void writeToParcel(Parcel out) {
        out.writeInt(sessionId);
        out.writeInt(groupId);
        out.writeString(mGroupName);
        out.writeLong(createTime);
        out.writeLong(lastStartTime);
        out.writeInt(state);
        out.writeInt(retryCount);
        out.writeInt(retryPerWakeUp);
    }

    protected void readFromParcel(Parcel in) {
        sessionId = in.readInt();
        groupId = in.readInt();
        mGroupName = in.readString();
        createTime = in.readLong();
        lastStartTime = in.readLong();
        int saved = in.readInt();
        // A session that was running when the app ended is sent again.
        state = saved == STATE_RUNNING ? STATE_WAITING : saved;
        retryCount = in.readInt();
        retryPerWakeUp = in.readInt();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + sessionId + " " + mGroupName + " state=" + state + " retry=" + retryCount + "]";
    }
}
