/*
 * Rebuilds a DownloadableInfo from a parcel by reading six values in a row; newArray supplies the
 * typed array that parcelable arrays need.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.Facade.model.DownloadableInfo;

/**
 * Parcelable creator of DownloadableInfo: reads the fields in the order writeToParcel writes them.
 */
public class DownloadableInfoCreator implements Parcelable.Creator {

    @Override
    public DownloadableInfo createFromParcel(Parcel in) {
        DownloadableInfo info = new DownloadableInfo();
        // Parcel reads go by position, so moving or dropping any read shifts every later field
        // onto the wrong bytes.
        info.fileType = in.readInt();
        info.fileUrl = in.readString();
        info.imageHeight = in.readInt();
        info.imageWidth = in.readInt();
        info.fileMd5 = in.readString();
        info.fileSize = in.readInt();
        return info;
    }

    @Override
    public DownloadableInfo[] newArray(int size) {
        return new DownloadableInfo[size];
    }
}
