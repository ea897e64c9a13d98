package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.publish.task.QzoneSetCoverTask;

/**
 * Rebuilds a set-cover task saved in the publish queue's outbox. The queue has already read the
 * task's type marker (7); the fields follow in the order writeToParcel writes them, then the queue
 * task's own fields.
 */
public final class QzoneSetCoverTaskCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        long ownerUin = parcel.readLong();
        String coverType = parcel.readString();
        String localPath = parcel.readString();
        String coverKey = parcel.readString();
        String coverUrl = parcel.readString();
        int sequence = parcel.readInt();
        int syncFlag = parcel.readInt();
        int reserveFlag = parcel.readInt();
        int extraFlag = parcel.readInt();
        QzoneSetCoverTask task = new QzoneSetCoverTask(null, null, ownerUin, coverType, localPath, coverKey, coverUrl,
                sequence, syncFlag, reserveFlag, extraFlag);
        task.readFromParcel(parcel);
        return task;
    }

    @Override
    public Object[] newArray(int size) {
        return new QzoneSetCoverTask[size];
    }
}
