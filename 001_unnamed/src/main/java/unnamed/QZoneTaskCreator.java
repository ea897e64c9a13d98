package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.common.business.task.QZoneTask;

/**
 * Parcelable creator of QZoneTask: a task passed between processes is rebuilt with its Parcel constructor, which reads the fields
 * in the order writeToParcel writes them.
 */
public final class QZoneTaskCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new QZoneTask(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return new QZoneTask[size];
    }
}
