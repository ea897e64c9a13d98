/*
 * Rebuilds QZoneLikeRequest objects from a Parcel and allocates typed arrays of them for the
 * Parcelable.Creator interface. The untyped createFromParcel and newArray methods delegate to the
 * typed helpers, and each helper writes a CrowdLogCat entry before doing its work.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.common.protocol.request.QZoneLikeRequest;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class LikeRequestCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return this.createRequest(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return this.createArray(size);
    }

    /**
     * Every slot of the returned array is null; a negative size throws NegativeArraySizeException.
     */
    public QZoneLikeRequest[] createArray(int size) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HUmig7pTCSqb/Brvd0JySTo9t9MGczbdVwssV1zdYe0p6rMrzOaXTcR2naX8xBmY9CON6ZACNMZ+/bNjhwt4Hy23K8sVc4OZ+s=",
                0);
        return new QZoneLikeRequest[size];
    }

    /**
     * The QZoneLikeRequest Parcel constructor does the field reading and must read fields in the
     * order they were written.
     */
    public QZoneLikeRequest createRequest(Parcel parcel) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HUmig7pTCSqb/Brvd0JySTo9t9MGczbdVwssV1zdYe0p6rMrzOaXTcR2naX8xBmY9CON6ZACNMZ+xPBDuIubWGfEvOHMLS78wFT/ktMi2C1rxadQZwWFgM/",
                0);
        return new QZoneLikeRequest(parcel);
    }
}
