package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.common.protocol.request.QZoneAdvReportRequest;

/**
 * Parcelable creator of QZoneAdvReportRequest: the advert report request is rebuilt with its Parcel constructor, which reads the fields
 * in the order writeToParcel writes them.
 */
public final class QZoneAdvReportRequestCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new QZoneAdvReportRequest(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return new QZoneAdvReportRequest[size];
    }
}
