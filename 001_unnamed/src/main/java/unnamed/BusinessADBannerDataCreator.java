/*
 * Parcelable creator for BusinessADBannerData. createFromParcel and newArray are the untyped entry
 * points that the Parcel machinery calls, and each one forwards to a typed method. readBannerData
 * hands the Parcel to the BusinessADBannerData constructor, which does the reading, and
 * newBannerDataArray allocates an array of null slots of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.adbanner.business.BusinessADBannerData;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class BusinessADBannerDataCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readBannerData(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newBannerDataArray(size);
    }

    public BusinessADBannerData readBannerData(Parcel parcel) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWJd+7bLaKwVTuYBeUpqXWQrWxlyJXjdhKmbKrFqScJSCgToicNaBZ9TMDjILvtX/2TtiZTvufAGwraG5mvyOAaL01aWwwWqGuwilxpOlsy9S7CGq1gjpVH", 0);
        return new BusinessADBannerData(parcel);
    }

    public BusinessADBannerData[] newBannerDataArray(int size) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWJd+7bLaKwVTuYBeUpqXWQrWxlyJXjdhKmbKrFqScJSCgToicNaBZ9TMDjILvtX/2TtiZTvufAG/20U1qZ5j5Ww/6wXnhkTCA=", 0);
        return new BusinessADBannerData[size];
    }
}
