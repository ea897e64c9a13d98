package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.publish.task.QzoneQuoteQunPicTask;

import java.util.ArrayList;

/**
 * Rebuilds a task that quotes qun album pictures, saved in the publish queue's outbox. The queue
 * has already read the task's type marker (8); the fields follow in the order writeToParcel writes
 * them, then the queue task's own fields (which bring back its extra string and sequence).
 */
public final class QzoneQuoteQunPicTaskCreator implements Parcelable.Creator {
    /** The task type the quote callbacks give this task. */
    private static final int TASK_TYPE = 15;

    @Override
    public Object createFromParcel(Parcel parcel) {
        ClassLoader loader = QzoneQuoteQunPicTask.class.getClassLoader();
        String qunUin = parcel.readString();
        long lastUpdateTime = parcel.readLong();
        String albumId = parcel.readString();
        String qunName = parcel.readString();
        long picId = parcel.readLong();
        String sessionKey = parcel.readString();
        ArrayList picList = new ArrayList();
        parcel.readList(picList, loader);
        long startIndex = parcel.readLong();
        String uploadKey = parcel.readString();
        QzoneQuoteQunPicTask task = new QzoneQuoteQunPicTask(null, null, qunUin, albumId, qunName, picId, picList,
                sessionKey, TASK_TYPE, lastUpdateTime, null, startIndex, uploadKey);
        task.readFromParcel(parcel);
        return task;
    }

    @Override
    public Object[] newArray(int size) {
        return new QzoneQuoteQunPicTask[size];
    }
}
