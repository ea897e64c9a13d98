package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.common.protocol.request.QZoneAutherRequest;

/**
 * Parcelable creator of QZoneAutherRequest: the follow/unfollow request is rebuilt with its Parcel constructor, which reads the fields
 * in the order writeToParcel writes them.
 */
public final class QZoneAutherRequestCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new QZoneAutherRequest(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return new QZoneAutherRequest[size];
    }
}
