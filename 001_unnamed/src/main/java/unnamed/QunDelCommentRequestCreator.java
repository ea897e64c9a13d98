package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.qun.business.protocol.QzoneQunDelCommentRequest;

/**
 * Parcelable creator of QzoneQunDelCommentRequest: the qun delete-comment request is rebuilt with its Parcel constructor, which reads the fields
 * in the order writeToParcel writes them.
 */
public final class QunDelCommentRequestCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new QzoneQunDelCommentRequest(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return new QzoneQunDelCommentRequest[size];
    }
}
