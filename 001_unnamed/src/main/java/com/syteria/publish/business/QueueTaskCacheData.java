package com.syteria.publish.business;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.common.parcelable.ParcelableWrapper;
import com.syteria.component.cache.database.DbCacheData;
import com.syteria.publish.task.QZoneQueueTask;
import com.syteria.publish.task.QzoneShuoshuoEditTask;
import com.syteria.util.QZLog;

/**
 * A task of the publish queue kept in the queue's table, so that queued posts survive a restart:
 * the task's class ("type") and its Parcel ("data"). A task whose class has a CREATOR of its own
 * is written by its own writeToParcel (its kind's number, its fields, the queue task's fields) and
 * read back by that CREATOR, as the first commit's outbox did; any other task as its
 * {@code @NeedParcel} fields as ParcelableWrapper carries them (read back into a new task of its
 * class), then the queue task's own fields (writeToParcel, readFromParcel).
 */
public class QueueTaskCacheData extends DbCacheData {
    public static final DbCacheData.DbCreator<QueueTaskCacheData> DB_CREATOR = new Creator();

    private QZoneQueueTask task;
    private String type;
    private byte[] data;

    public QueueTaskCacheData(QZoneQueueTask task) {
        this.task = task;
        this.type = task == null ? null : task.getClass().getName();
    }

    QueueTaskCacheData(String type, byte[] data) {
        this.type = type;
        this.data = data;
    }

    /** The task, read back from its row when needed; null when it cannot be read. */
    public synchronized QZoneQueueTask getQueueTask() {
        if (task == null && type != null && data != null) {
            task = restore(type, data);
        }
        return task;
    }

    private static QZoneQueueTask restore(String type, byte[] bytes) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            Parcelable.Creator creator = ownCreator(type);
            if (creator != null) {
                // The edit task's writer alone puts no number of its kind first.
                if (!QzoneShuoshuoEditTask.class.getName().equals(type)) {
                    parcel.readInt();
                }
                return (QZoneQueueTask) creator.createFromParcel(parcel);
            }
            QZoneQueueTask restored = ParcelableWrapper.readFromParcel(parcel);
            restored.readFromParcel(parcel);
            return restored;
        } catch (Exception e) {
            QZLog.e("QueueTaskCacheData", "cannot read task " + type, e);
            return null;
        } finally {
            parcel.recycle();
        }
    }

    /** The CREATOR the task's class declares itself; null when it has none. */
    private static Parcelable.Creator ownCreator(String type) {
        try {
            return (Parcelable.Creator) Class.forName(type).getDeclaredField("CREATOR").get(null);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void writeTo(ContentValues values) {
        values.put("type", type);
        if (task != null) {
            values.put("client_key", task.getCacheKey());
            Parcel parcel = Parcel.obtain();
            try {
                if (ownCreator(type) == null) {
                    ParcelableWrapper.writeToParcel(parcel, 0, task);
                }
                task.writeToParcel(parcel, 0);
                values.put("data", parcel.marshall());
            } finally {
                parcel.recycle();
            }
        } else {
            values.put("data", data);
        }
    }

    static final class Creator implements DbCacheData.DbCreator<QueueTaskCacheData> {
        @Override
        public DbCacheData.Structure[] getStructures() {
            return new DbCacheData.Structure[] {new DbCacheData.Structure("type", "TEXT"), new DbCacheData.Structure("data", "BLOB"), new DbCacheData.Structure("client_key", "TEXT")};
        }

        @Override
        public QueueTaskCacheData createFromCursor(Cursor cursor) {
            return new QueueTaskCacheData(cursor.getString(cursor.getColumnIndex("type")),
                    cursor.getBlob(cursor.getColumnIndex("data")));
        }

        @Override
        public int getVersion() {
            return 1;
        }
    }
}
