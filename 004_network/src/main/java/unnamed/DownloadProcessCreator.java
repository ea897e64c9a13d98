/*
 * Parcelable factory for DownloadResult.Process: createFromParcel leaves reading to Process's
 * Parcel constructor, and newArray builds the empty typed array Android asks for.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.component.network.downloader.DownloadResult;

public class DownloadProcessCreator implements Parcelable.Creator<DownloadResult.Process> {
    public DownloadResult.Process createFromParcel(Parcel source) {
        return new DownloadResult.Process(source);
    }

    public DownloadResult.Process[] newArray(int size) {
        return new DownloadResult.Process[size];
    }
}
