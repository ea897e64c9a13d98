/*
 * Rebuilds QZoneAdvReportRequest objects from a Parcel and allocates typed arrays of them for the
 * Parcelable.Creator interface. The untyped createFromParcel and newArray calls are passed to the
 * typed helpers, and each helper logs through CrowdLogCat before returning.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.common.protocol.request.QZoneAdvReportRequest;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class AdvReportRequestCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return this.createRequest(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return this.createArray(size);
    }

    /**
     * Every slot of the new array is null; a negative size throws NegativeArraySizeException.
     */
    public QZoneAdvReportRequest[] createArray(int size) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HUmig7pTCSqb/Brvd0JySTo9t9MGczbdVwssV1zdYe0p3nYyZCSaI+PVTG5djM+ZdaM711x1G01/SlgA6Xe/V6SuCGOgkDyKJpOHAFIF81RCw==",
                0);
        return new QZoneAdvReportRequest[size];
    }

    /**
     * Field reading happens inside the QZoneAdvReportRequest Parcel constructor, which must read
     * in the order the fields were written.
     */
    public QZoneAdvReportRequest createRequest(Parcel parcel) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HUmig7pTCSqb/Brvd0JySTo9t9MGczbdVwssV1zdYe0p3nYyZCSaI+PVTG5djM+ZdaM711x1G01/UeWiRWs0/5jIzSOtFXL5PD2ACPyCZHkgFzzdNT/IAYR",
                0);
        return new QZoneAdvReportRequest(parcel);
    }
}
