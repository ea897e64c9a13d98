/*
 * Parcelable factory for DownloadResult: unparcelling is left to its Parcel constructor, and
 * newArray gives an empty typed array of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.component.network.downloader.DownloadResult;

public class DownloadResultCreator implements Parcelable.Creator<DownloadResult> {
    public DownloadResult createFromParcel(Parcel source) {
        return new DownloadResult(source);
    }

    public DownloadResult[] newArray(int size) {
        return new DownloadResult[size];
    }
}
