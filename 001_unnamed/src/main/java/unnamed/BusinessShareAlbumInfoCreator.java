/*
 * Rebuilds BusinessShareAlbumInfo objects from a Parcel for Android's Parcelable machinery. The
 * raw-typed Creator methods newArray and createFromParcel hand off to the typed createArray and
 * readFromParcel. Each of those logs the call through CrowdLogCat before doing its work.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.album.share.business.model.BusinessShareAlbumInfo;
import com.syteria.common.business.model.User;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class BusinessShareAlbumInfoCreator implements Parcelable.Creator {

    @Override
    public Object[] newArray(int size) {
        return this.createArray(size);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return this.readFromParcel(parcel);
    }

    public BusinessShareAlbumInfo[] createArray(int size) {
        CrowdLogCat.getInstance().logCall(this,
                "xuHq0qG73HVBKmdQHiUo2CIb07+kh2MfRmQPxYfz5oCUKZWKm2ChdN75mpexM/KvUWBopMNmNHRNH5l8PB4/+W4YI2+2LZ+9qxjayKjLvs3ZRRJ4UnTKyC7CGq1gjpVH",
                0);
        return new BusinessShareAlbumInfo[size];
    }

    /**
     * Reads fields in a fixed order: two strings, three longs, an int, a string, a User
     * parcelable, an int, a string and a list. Whatever writes this object must emit exactly that
     * sequence. A Parcel carries no field names, so one shifted value misaligns every read after
     * it.
     */
    public BusinessShareAlbumInfo readFromParcel(Parcel parcel) {
        CrowdLogCat.getInstance().logCall(this,
                "xuHq0qG73HVBKmdQHiUo2CIb07+kh2MfRmQPxYfz5oCUKZWKm2ChdN75mpexM/KvUWBopMNmNHRNH5l8PB4/+W4YI2+2LZ+9oyIsHKk4aBQlFyV08w/aqs4liRJ7cXhXryhdxZWJTBY=",
                0);
        BusinessShareAlbumInfo businessaAlbumInfo = new BusinessShareAlbumInfo();
        businessaAlbumInfo.albumId = parcel.readString();
        businessaAlbumInfo.name = parcel.readString();
        businessaAlbumInfo.createTime = parcel.readLong();
        businessaAlbumInfo.modifyTime = parcel.readLong();
        businessaAlbumInfo.lastUploadTime = parcel.readLong();
        businessaAlbumInfo.totalCount = parcel.readInt();
        businessaAlbumInfo.name = parcel.readString();
        // User's class loader lets the parcel find the User class when it restores the creator
        // here and the list elements below.
        businessaAlbumInfo.createUser = (User) parcel.readParcelable(User.class.getClassLoader());
        businessaAlbumInfo.unreadCount = parcel.readInt();
        businessaAlbumInfo.news = parcel.readString();
        businessaAlbumInfo.userList = parcel.readArrayList(User.class.getClassLoader());
        return businessaAlbumInfo;
    }
}
