/*
 * Parcelable factory for DownloadResult.Content: createFromParcel leaves reading to Content's
 * Parcel constructor, and newArray builds the empty typed array Android asks for.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.component.network.downloader.DownloadResult;

public class ContentCreator implements Parcelable.Creator<DownloadResult.Content> {
    public DownloadResult.Content createFromParcel(Parcel source) {
        return new DownloadResult.Content(source);
    }

    public DownloadResult.Content[] newArray(int size) {
        return new DownloadResult.Content[size];
    }
}
