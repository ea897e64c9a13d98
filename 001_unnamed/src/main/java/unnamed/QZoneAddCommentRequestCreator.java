package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.common.protocol.request.QZoneAddCommentRequest;

/**
 * Parcelable creator of QZoneAddCommentRequest: the add-comment request is rebuilt with its Parcel constructor, which reads the fields
 * in the order writeToParcel writes them.
 */
public final class QZoneAddCommentRequestCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new QZoneAddCommentRequest(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return new QZoneAddCommentRequest[size];
    }
}
