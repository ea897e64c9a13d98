package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.album.share.business.protocol.QZoneShareAlbumAddReplyRequest;

/**
 * Parcelable creator of QZoneShareAlbumAddReplyRequest: the shared album add-reply request is rebuilt with its Parcel constructor, which reads the fields
 * in the order writeToParcel writes them.
 */
public final class ReplyRequestCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new QZoneShareAlbumAddReplyRequest(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return new QZoneShareAlbumAddReplyRequest[size];
    }
}
