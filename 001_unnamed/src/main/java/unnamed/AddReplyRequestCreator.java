/*
 * Lets Android rebuild QzoneQunAddReplyRequest objects from a Parcel. The two untyped
 * Parcelable.Creator callbacks only forward to typed methods, which log through CrowdLogCat and
 * then build the result.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.qun.business.protocol.QzoneQunAddReplyRequest;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class AddReplyRequestCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel in) {
        return parseFromParcel(in);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    /**
     * Every entry of the returned array starts as null.
     */
    public QzoneQunAddReplyRequest[] createArray(int size) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HW+dzU8sW6LH4Q1FXbvf+SZJL8FTu+/xiYuYU90nalTKEW8q0eOT3N++xYu00QIdF+M711x1G01/SlgA6Xe/V6SuCGOgkDyKJpOHAFIF81RCw==", 0);
        return new QzoneQunAddReplyRequest[size];
    }

    /**
     * Reading is left to the request's Parcel constructor, which has to consume fields in the
     * order they were written.
     */
    public QzoneQunAddReplyRequest parseFromParcel(Parcel in) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HW+dzU8sW6LH4Q1FXbvf+SZJL8FTu+/xiYuYU90nalTKEW8q0eOT3N++xYu00QIdF+M711x1G01/UeWiRWs0/5jIzSOtFXL5PD2ACPyCZHkgFzzdNT/IAYR", 0);
        return new QzoneQunAddReplyRequest(in);
    }
}
