/*
 * Rebuilds QZoneAutherRequest objects from a Parcel and allocates typed arrays of them for the
 * Parcelable.Creator interface. The untyped createFromParcel and newArray methods pass through to
 * the typed helpers, and each helper writes a CrowdLogCat entry first.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.common.protocol.request.QZoneAutherRequest;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class AutherRequestCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return this.createRequest(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return this.createArray(size);
    }

    /**
     * The slots of the returned array are all null; a negative size throws
     * NegativeArraySizeException.
     */
    public QZoneAutherRequest[] createArray(int size) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HUmig7pTCSqb/Brvd0JySTo9t9MGczbdVwssV1zdYe0p0TDL6E2Bf1KmefHYQkb3P56tvl9mzHqVR2z59SIthv4LdQaatIinameK8D8/jFUvQ==",
                0);
        return new QZoneAutherRequest[size];
    }

    /**
     * The QZoneAutherRequest Parcel constructor reads every field, so its read order must match
     * the write order.
     */
    public QZoneAutherRequest createRequest(Parcel parcel) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HUmig7pTCSqb/Brvd0JySTo9t9MGczbdVwssV1zdYe0p0TDL6E2Bf1KmefHYQkb3P56tvl9mzHqVSeZJfzAz57HDuxZK2Y1jOTP/MQa54S5rCm+m2hqZInt",
                0);
        return new QZoneAutherRequest(parcel);
    }
}
