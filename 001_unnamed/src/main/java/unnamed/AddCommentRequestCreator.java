/*
 * Lets Android rebuild QZoneQunAddCommentRequest objects from a Parcel. The untyped framework
 * callbacks createFromParcel and newArray forward to typed methods, each of which logs through
 * CrowdLogCat before building its result.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.qun.business.protocol.QZoneQunAddCommentRequest;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class AddCommentRequestCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel in) {
        return parseFromParcel(in);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    /**
     * Returns an array of the requested size whose entries all start as null.
     */
    public QZoneQunAddCommentRequest[] createArray(int size) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HW+dzU8sW6LH4Q1FXbvf+SZJL8FTu+/xibtCyuWK//MgkW8q0eOT3N+1HA09dGKrAoQUuSC3uW3h+lB0FNOojRHaHITPLwQF9tgXU6TyCBUTw==", 0);
        return new QZoneQunAddCommentRequest[size];
    }

    /**
     * The request's Parcel constructor does all the reading, so it has to read fields in the order
     * the request wrote them.
     */
    public QZoneQunAddCommentRequest parseFromParcel(Parcel in) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HW+dzU8sW6LH4Q1FXbvf+SZJL8FTu+/xibtCyuWK//MgkW8q0eOT3N+1HA09dGKrAoQUuSC3uW3h+lB0FNOojRHIbkgitJulGYaeF7t96CEBcE9t8171d3enivA/P4xVL0=", 0);
        return new QZoneQunAddCommentRequest(in);
    }
}
