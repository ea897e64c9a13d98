/*
 * Supplies the Parcelable.Creator for QZoneShareAlbumAddReplyRequest. The untyped interface
 * methods delegate to typed helpers that log the call. The helpers then build either an empty
 * array or a request read by its own Parcel constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.album.share.business.protocol.QZoneShareAlbumAddReplyRequest;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class QZoneShareAlbumAddReplyRequestCreator implements Parcelable.Creator {

    @Override
    public Object[] newArray(int size) {
        return this.createArray(size);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return this.readFromParcel(parcel);
    }

    public QZoneShareAlbumAddReplyRequest[] createArray(int size) {
        CrowdLogCat.getInstance().logCall(this,
                "xuHq0qG73HVBKmdQHiUo2CIb07+kh2MfhDUVdu9/5JkkvwVO77/GJu0LK5Yr/8yC3CPYfAXzWYhwuhi+885T4eBAdPoGlm7EUDS7z8CiaWMx66xIf9qy+Od+zo6+bTpIN6T0JQDZb0M=",
                0);
        // Returns an array of the requested length whose slots are all null, for the caller to
        // fill one element at a time.
        return new QZoneShareAlbumAddReplyRequest[size];
    }

    public QZoneShareAlbumAddReplyRequest readFromParcel(Parcel parcel) {
        CrowdLogCat.getInstance().logCall(this,
                "xuHq0qG73HVBKmdQHiUo2CIb07+kh2MfhDUVdu9/5JkkvwVO77/GJu0LK5Yr/8yC3CPYfAXzWYhwuhi+885T4eBAdPoGlm7EUDS7z8CiaWMZtlbwPPG76ZSBnvNs+f4b1+IN2by6eZgoqDknFIk7dA==",
                0);
        return new QZoneShareAlbumAddReplyRequest(parcel);
    }
}
