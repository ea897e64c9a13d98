/*
 * Rebuilds a FacadeViewData from a Parcel by reading its three fields back one after another, and
 * makes the typed arrays that Parcelable arrays need.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.Facade.model.DownloadableInfo;
import com.syteria.Facade.model.FacadeViewData;
import com.syteria.Facade.model.ProfileRectArea;

/**
 * Parcelable creator of FacadeViewData: the downloadable file, the configured areas and the profile area, in that order.
 */
public class FacadeViewDataCreator implements Parcelable.Creator {

    @Override
    public FacadeViewData createFromParcel(Parcel in) {
        FacadeViewData data = new FacadeViewData();
        data.downloadableInfo = (DownloadableInfo) in.readParcelable(DownloadableInfo.class.getClassLoader());
        // readArrayList uses FacadeViewData's class loader to create the list's parcelable
        // elements, and a list written as null reads back as null.
        data.configArea = in.readArrayList(FacadeViewData.class.getClassLoader());
        data.profileRectArea = (ProfileRectArea) in.readParcelable(ProfileRectArea.class.getClassLoader());
        return data;
    }

    @Override
    public FacadeViewData[] newArray(int size) {
        return new FacadeViewData[size];
    }
}
