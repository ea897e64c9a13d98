/*
 * Parcelable factory for DownloadResult.Status: createFromParcel leaves reading to Status's Parcel
 * constructor, and newArray builds the empty typed array Android asks for.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.component.network.downloader.DownloadResult;

public class DownloadStatusCreator implements Parcelable.Creator<DownloadResult.Status> {
    public DownloadResult.Status createFromParcel(Parcel source) {
        return new DownloadResult.Status(source);
    }

    public DownloadResult.Status[] newArray(int size) {
        return new DownloadResult.Status[size];
    }
}
