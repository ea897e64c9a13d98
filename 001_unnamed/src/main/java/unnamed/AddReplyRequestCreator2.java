/*
 * Rebuilds QZoneAddReplyRequest objects from a Parcel and allocates typed arrays of them for the
 * Parcelable.Creator interface. The untyped createFromParcel and newArray methods hand off to the
 * typed helpers below, and each helper logs through CrowdLogCat first.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.common.protocol.request.QZoneAddReplyRequest;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class AddReplyRequestCreator2 implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return this.createRequest(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return this.createArray(size);
    }

    /**
     * The array comes back with every slot null; a negative size throws
     * NegativeArraySizeException.
     */
    public QZoneAddReplyRequest[] createArray(int size) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HUmig7pTCSqb/Brvd0JySTo9t9MGczbdVwssV1zdYe0p8hfObXJuine4EB0+gaWbsRQNLvPwKJpYzHrrEh/2rL4537Ojr5tOkg3pPQlANlvQw==",
                0);
        return new QZoneAddReplyRequest[size];
    }

    /**
     * The request's own Parcel constructor does all field reading, so its read order must match
     * the write order.
     */
    public QZoneAddReplyRequest createRequest(Parcel parcel) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HUmig7pTCSqb/Brvd0JySTo9t9MGczbdVwssV1zdYe0p8hfObXJuine4EB0+gaWbsRQNLvPwKJpYxm2VvA88bvplIGe82z5/hvX4g3ZvLp5mCioOScUiTt0",
                0);
        return new QZoneAddReplyRequest(parcel);
    }
}
