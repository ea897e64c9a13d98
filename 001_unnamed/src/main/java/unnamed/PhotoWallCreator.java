package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.cover.business.model.PhotoWallCacheData;

/**
 * Parcelable creator for PhotoWallCacheData: reads uin, photoId, ctime and the url map in the
 * order writeToParcel writes them.
 */
public final class PhotoWallCreator implements Parcelable.Creator<PhotoWallCacheData> {
    @Override
    public PhotoWallCacheData createFromParcel(Parcel in) {
        PhotoWallCacheData data = new PhotoWallCacheData();
        data.uin = in.readLong();
        data.photoId = in.readString();
        data.ctime = in.readLong();
        data.urls = in.readHashMap(PhotoWallCacheData.class.getClassLoader());
        return data;
    }

    @Override
    public PhotoWallCacheData[] newArray(int size) {
        return new PhotoWallCacheData[size];
    }
}
