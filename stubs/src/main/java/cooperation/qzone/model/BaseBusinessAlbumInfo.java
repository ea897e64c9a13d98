// Stand-in for the host messenger app's album descriptor shared with the plug-in.
package cooperation.qzone.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An album: owner, id, privacy, photo count, cover, name, times, type and anonymity. Parcelled in
 * that order (the plug-in's subclass reads it back in the same order), then the sub-type and the
 * account the album is chosen under, which the subclass does not read.
 */
public class BaseBusinessAlbumInfo implements Parcelable {
    public long ownerUin;
    public String albumId;
    public int privacy;
    public int photoCount;
    public String coverUrl;
    public String albumName;
    public long modifyTime;
    public int albumType;
    public long serverTime;
    public int anonymity;
    public int albumSubType;
    public String account;

    public BaseBusinessAlbumInfo() {
    }

    public BaseBusinessAlbumInfo(String albumId) {
        this.albumId = albumId;
    }

    /** Copies everything but the id and the modify time; a null source changes nothing. */
    public void copyFrom(BaseBusinessAlbumInfo other) {
        if (other == null) {
            return;
        }
        ownerUin = other.ownerUin;
        privacy = other.privacy;
        photoCount = other.photoCount;
        coverUrl = other.coverUrl;
        albumName = other.albumName;
        albumType = other.albumType;
        serverTime = other.serverTime;
        anonymity = other.anonymity;
        albumSubType = other.albumSubType;
        account = other.account;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(ownerUin);
        dest.writeString(albumId);
        dest.writeInt(privacy);
        dest.writeInt(photoCount);
        dest.writeString(coverUrl);
        dest.writeString(albumName);
        dest.writeLong(modifyTime);
        dest.writeInt(albumType);
        dest.writeLong(serverTime);
        dest.writeInt(anonymity);
        dest.writeInt(albumSubType);
        dest.writeString(account);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BaseBusinessAlbumInfo> CREATOR = new Creator<BaseBusinessAlbumInfo>() {
        @Override
        public BaseBusinessAlbumInfo createFromParcel(Parcel in) {
            BaseBusinessAlbumInfo info = new BaseBusinessAlbumInfo();
            info.ownerUin = in.readLong();
            info.albumId = in.readString();
            info.privacy = in.readInt();
            info.photoCount = in.readInt();
            info.coverUrl = in.readString();
            info.albumName = in.readString();
            info.modifyTime = in.readLong();
            info.albumType = in.readInt();
            info.serverTime = in.readLong();
            info.anonymity = in.readInt();
            info.albumSubType = in.readInt();
            info.account = in.readString();
            return info;
        }

        @Override
        public BaseBusinessAlbumInfo[] newArray(int size) {
            return new BaseBusinessAlbumInfo[size];
        }
    };
}
