package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.publish.task.QzoneQuotePicFromAIOToQZoneTask;

import java.util.ArrayList;

/**
 * Rebuilds a task that quotes chat pictures into a post. The reader has already taken the task's
 * type marker (11); the fields follow in the order writeToParcel writes them, then the queue
 * task's own fields.
 */
public final class QzoneQuotePicFromAIOToQZoneTaskCreator implements Parcelable.Creator {
    /** The task type the write service gives this task. */
    private static final int TASK_TYPE = 24;

    @Override
    public Object createFromParcel(Parcel parcel) {
        String quoteTitle = parcel.readString();
        String friendName = parcel.readString();
        long lastUpdateTime = parcel.readLong();
        String quoteUrl = parcel.readString();
        long aioMsgTime = parcel.readLong();
        long aioMsgId = parcel.readLong();
        ArrayList picInfos = new ArrayList();
        parcel.readList(picInfos, QzoneQuotePicFromAIOToQZoneTask.class.getClassLoader());
        QzoneQuotePicFromAIOToQZoneTask task = new QzoneQuotePicFromAIOToQZoneTask(null, null, TASK_TYPE, quoteTitle,
                friendName, lastUpdateTime, quoteUrl, aioMsgTime, aioMsgId, picInfos);
        task.readFromParcel(parcel);
        return task;
    }

    @Override
    public Object[] newArray(int size) {
        return new QzoneQuotePicFromAIOToQZoneTask[size];
    }
}
