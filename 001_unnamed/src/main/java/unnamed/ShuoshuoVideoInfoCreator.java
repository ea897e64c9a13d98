package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.feed.business.model.ShuoshuoVideoInfo;

/**
 * Parcelable creator of ShuoshuoVideoInfo: reads the fields in the order writeToParcel writes
 * them (url, coverUrl, localPath, width, fileSize, duration, title, height, type, quality).
 */
public final class ShuoshuoVideoInfoCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        ShuoshuoVideoInfo info = new ShuoshuoVideoInfo();
        info.url = parcel.readString();
        info.coverUrl = parcel.readString();
        info.localPath = parcel.readString();
        info.width = parcel.readInt();
        info.fileSize = parcel.readLong();
        info.duration = parcel.readLong();
        info.title = parcel.readString();
        info.height = parcel.readInt();
        info.type = parcel.readInt();
        info.quality = parcel.readInt();
        return info;
    }

    @Override
    public Object[] newArray(int size) {
        return new ShuoshuoVideoInfo[size];
    }
}
