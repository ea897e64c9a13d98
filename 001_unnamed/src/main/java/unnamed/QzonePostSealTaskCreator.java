package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.publish.task.QzonePostSealTask;

import cooperation.qzone.LbsData;

/**
 * Rebuilds a seal posting task saved in the publish queue's outbox. The queue has already read the
 * task's type marker (6); the fields follow in the order writeToParcel writes them, then the queue
 * task's own fields, which also bring back its sequence.
 */
public final class QzonePostSealTaskCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        String content = parcel.readString();
        int sealType = parcel.readInt();
        LbsData.QzonePoiInfo poiInfo = (LbsData.QzonePoiInfo) parcel.readParcelable(QzonePostSealTask.class.getClassLoader());
        String extraText = parcel.readString();
        String displayText = parcel.readString();
        String topicText = parcel.readString();
        QzonePostSealTask task = new QzonePostSealTask(null, null, content, sealType, poiInfo, extraText, 0, displayText, topicText);
        task.readFromParcel(parcel);
        return task;
    }

    @Override
    public Object[] newArray(int size) {
        return new QzonePostSealTask[size];
    }
}
