/*
 * Supplies the Parcelable.Creator for QZoneShareAlbumAddCommentRequest. The untyped interface
 * methods forward to typed helpers that log the call. The helpers then either allocate an array or
 * pass the whole Parcel to the request's own constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.album.share.business.protocol.QZoneShareAlbumAddCommentRequest;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class QZoneShareAlbumAddCommentRequestCreator implements Parcelable.Creator {

    @Override
    public Object[] newArray(int size) {
        return this.createArray(size);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return this.readFromParcel(parcel);
    }

    public QZoneShareAlbumAddCommentRequest[] createArray(int size) {
        CrowdLogCat.getInstance().logCall(this,
                "xuHq0qG73HVBKmdQHiUo2CIb07+kh2MfhDUVdu9/5JkkvwVO77/GJu0LK5Yr/8yC3CPYfAXzWYhwuhi+885T4bYI4M3I7I8kgkOX0WbUDKSTtiZTvufAG/20U1qZ5j5Ww/6wXnhkTCA=",
                0);
        return new QZoneShareAlbumAddCommentRequest[size];
    }

    public QZoneShareAlbumAddCommentRequest readFromParcel(Parcel parcel) {
        CrowdLogCat.getInstance().logCall(this,
                "xuHq0qG73HVBKmdQHiUo2CIb07+kh2MfhDUVdu9/5JkkvwVO77/GJu0LK5Yr/8yC3CPYfAXzWYhwuhi+885T4bYI4M3I7I8kgkOX0WbUDKSTtiZTvufAGwraG5mvyOAaL01aWwwWqGuwilxpOlsy9S7CGq1gjpVH",
                0);
        // All field reading happens in the request's Parcel constructor, so its read order must
        // match how the request writes itself. This method only forwards the parcel.
        return new QZoneShareAlbumAddCommentRequest(parcel);
    }
}
