package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.common.protocol.request.QZoneLikeRequest;

/**
 * Parcelable creator of QZoneLikeRequest: the like request is rebuilt with its Parcel constructor, which reads the fields
 * in the order writeToParcel writes them.
 */
public final class QZoneLikeRequestCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new QZoneLikeRequest(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return new QZoneLikeRequest[size];
    }
}
