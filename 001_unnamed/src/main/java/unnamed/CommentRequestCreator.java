package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.album.share.business.protocol.QZoneShareAlbumAddCommentRequest;

/**
 * Rebuilds a shared album's add-comment request from a Parcel with the request's Parcel
 * constructor.
 */
public class CommentRequestCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return new QZoneShareAlbumAddCommentRequest(source);
    }

    @Override
    public Object[] newArray(int size) {
        return new QZoneShareAlbumAddCommentRequest[size];
    }
}
