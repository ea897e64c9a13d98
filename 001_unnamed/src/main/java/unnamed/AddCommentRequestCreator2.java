/*
 * Rebuilds QZoneAddCommentRequest objects from a Parcel and allocates typed arrays of them for the
 * Parcelable.Creator interface. The untyped createFromParcel and newArray methods pass straight
 * through to the typed helpers, and each helper writes a CrowdLogCat entry before building its
 * result.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.common.protocol.request.QZoneAddCommentRequest;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class AddCommentRequestCreator2 implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return this.createRequest(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return this.createArray(size);
    }

    /**
     * Returns an array whose slots are all null, to be filled by the caller; a negative size
     * throws NegativeArraySizeException.
     */
    public QZoneAddCommentRequest[] createArray(int size) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HUmig7pTCSqb/Brvd0JySTo9t9MGczbdVwssV1zdYe0p8hfObXJuinetgjgzcjsjySCQ5fRZtQMpJO2JlO+58Ab/bRTWpnmPlbD/rBeeGRMIA==",
                0);
        return new QZoneAddCommentRequest[size];
    }

    /**
     * Reading the fields is left to the QZoneAddCommentRequest Parcel constructor, so it must read
     * them in the same order they were written.
     */
    public QZoneAddCommentRequest createRequest(Parcel parcel) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HUmig7pTCSqb/Brvd0JySTo9t9MGczbdVwssV1zdYe0p8hfObXJuinetgjgzcjsjySCQ5fRZtQMpJO2JlO+58AbCtobma/I4BovTVpbDBaoa7CKXGk6WzL1LsIarWCOlUc=",
                0);
        return new QZoneAddCommentRequest(parcel);
    }
}
