package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.publish.task.QzoneQuotePicFromQunTask;

import java.util.ArrayList;

/**
 * Rebuilds a task that quotes qun pictures into a post, saved in the publish queue's outbox. The
 * queue has already read the task's type marker (9); the fields follow in the order writeToParcel
 * writes them, then the queue task's own fields.
 */
public final class QzoneQuotePicFromQunTaskCreator implements Parcelable.Creator {
    /** The task type the write service gives this task. */
    private static final int TASK_TYPE = 22;

    @Override
    public Object createFromParcel(Parcel parcel) {
        String qunUin = parcel.readString();
        String albumId = parcel.readString();
        String qunName = parcel.readString();
        long lastUpdateTime = parcel.readLong();
        String sessionKey = parcel.readString();
        ArrayList picList = new ArrayList();
        parcel.readList(picList, QzoneQuotePicFromQunTask.class.getClassLoader());
        QzoneQuotePicFromQunTask task = new QzoneQuotePicFromQunTask(null, null, TASK_TYPE, qunUin, albumId, qunName,
                lastUpdateTime, picList, sessionKey);
        task.readFromParcel(parcel);
        return task;
    }

    @Override
    public Object[] newArray(int size) {
        return new QzoneQuotePicFromQunTask[size];
    }
}
