package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.qun.business.protocol.QzoneQunAddReplyRequest;

/**
 * Parcelable creator of QzoneQunAddReplyRequest: the qun add-reply request is rebuilt with its Parcel constructor, which reads the fields
 * in the order writeToParcel writes them.
 */
public final class QunAddReplyRequestCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new QzoneQunAddReplyRequest(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return new QzoneQunAddReplyRequest[size];
    }
}
