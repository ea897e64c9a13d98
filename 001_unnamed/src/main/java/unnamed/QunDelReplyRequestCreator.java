package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.qun.business.protocol.QzoneQunDelReplyRequest;

/**
 * Parcelable creator of QzoneQunDelReplyRequest: the qun delete-reply request is rebuilt with its Parcel constructor, which reads the fields
 * in the order writeToParcel writes them.
 */
public final class QunDelReplyRequestCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new QzoneQunDelReplyRequest(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return new QzoneQunDelReplyRequest[size];
    }
}
