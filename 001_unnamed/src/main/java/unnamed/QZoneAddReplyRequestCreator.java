package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.common.protocol.request.QZoneAddReplyRequest;

/**
 * Parcelable creator of QZoneAddReplyRequest: the add-reply request is rebuilt with its Parcel constructor, which reads the fields
 * in the order writeToParcel writes them.
 */
public final class QZoneAddReplyRequestCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new QZoneAddReplyRequest(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return new QZoneAddReplyRequest[size];
    }
}
