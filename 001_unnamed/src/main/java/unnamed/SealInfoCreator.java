/*
 * Rebuilds a SealInfo from a parcel, field by field, through its setters. A parcel carries no
 * field names, so the read sequence is the format itself: any field added, removed or moved must
 * change here and in the writer together.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.common.business.model.PictureItem;
import com.syteria.signin.business.model.SealInfo;

/**
 * Parcelable creator of SealInfo: reads the fields in the order SealInfo.writeToParcel writes
 * them. The in-memory enabled flag is not carried and keeps its default.
 */
public final class SealInfoCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        // All three pictures are read with SealInfo's own class loader, which lets readParcelable
        // find and rebuild the PictureItem class.
        ClassLoader loader = SealInfo.class.getClassLoader();
        SealInfo info = new SealInfo();
        // Reading one type out of place, such as an int where a string was written, would shift
        // every read after it.
        info.setSealKey(parcel.readString());
        info.setSealId(parcel.readInt());
        info.setSmallPicture((PictureItem) parcel.readParcelable(loader));
        info.setBigPicture((PictureItem) parcel.readParcelable(loader));
        info.setFeedPicture((PictureItem) parcel.readParcelable(loader));
        info.setGroupId(parcel.readInt());
        info.setVipType(parcel.readInt());
        info.setExtraInfo(parcel.readString());
        info.setLastUsedTime(parcel.readLong());
        info.setSealType(parcel.readInt());
        info.setPostProxy(parcel.readString());
        info.setTitle(parcel.readString());
        info.setShowNewIcon(parcel.readInt());
        info.setSortTime(parcel.readLong());
        info.setCategory(parcel.readInt());
        info.setMusicId(parcel.readLong());
        return info;
    }

    @Override
    public Object[] newArray(int size) {
        // A typed SealInfo array, so arrays of seals read from a parcel hold the right element
        // type.
        return new SealInfo[size];
    }
}
