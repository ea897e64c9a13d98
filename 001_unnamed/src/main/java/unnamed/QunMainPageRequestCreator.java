package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.qun.business.protocol.QZoneQunMainPageRequest;

/**
 * Parcelable creator of QZoneQunMainPageRequest: the qun main page request is rebuilt with its Parcel constructor, which reads the fields
 * in the order writeToParcel writes them.
 */
public final class QunMainPageRequestCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new QZoneQunMainPageRequest(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return new QZoneQunMainPageRequest[size];
    }
}
