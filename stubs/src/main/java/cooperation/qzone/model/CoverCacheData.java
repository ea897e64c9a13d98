// Stand-in for the host messenger app's model of a user's space cover, shared with the plug-in:
// kept in the cover cache table and handed between screens in intents.
package cooperation.qzone.model;

import NS_MOBILE_COVER_DATE.feeds_cover;
import NS_MOBILE_MAIN_PAGE.mobile_sub_get_cover_rsp;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one cover record and moves it in two ways, both through the same field order: as a parcel,
 * where readFrom must read fields in exactly the order writeToParcel writes them, with the nested
 * PackageInfo and GameCoverInfo parcelled in their own fixed order, and as a cache row, where
 * writeTo stores the number plus the whole record marshalled into a blob and DB_CREATOR
 * unmarshalls that blob, rewinding to position 0 before reading. A row with a null blob gives a
 * fresh record with default fields, uin included, since the number column itself is not read back.
 * The two createFromResponse methods fill only the number, the URL map and, for a feed item, the
 * type.
 */
public class CoverCacheData extends DbCacheData implements Parcelable {
    public static final String UIN = "uin";
    public static final String DATA = "data";

    public long uin;
    /** The cover kind, e.g. "default", "CustomCover", "PhotoWallCover". */
    public String type;
    public String coverType;
    public String coverId;
    /** Picture URLs by resolution key ("HigeResolutionCover", "LowResolutionCover"). */
    public HashMap urls = new HashMap();
    public HashMap extras = new HashMap();
    public HashMap extendInfo = new HashMap();
    public HashMap customMap;
    /** The pictures of a photo-wall cover. */
    public ArrayList photoWall = new ArrayList();
    public int isJigsawOpen;
    public String local_url;
    public String localPath;
    public String path;
    public PackageInfo packageInfo;
    public PackageInfo coverInfo;
    public GameCoverInfo gameCoverInfo;

    /** The resource package of an animated cover. */
    public static class PackageInfo implements Parcelable {
        public String packageName;
        public String packageUrl;
        public String PackageUrl;
        public String md5;
        public String prePic;
        public int weather;
        public int status;
        public int type;
        public int alignment;

        public PackageInfo() {
        }

        PackageInfo(Parcel in) {
            packageName = in.readString();
            packageUrl = in.readString();
            PackageUrl = in.readString();
            md5 = in.readString();
            prePic = in.readString();
            weather = in.readInt();
            status = in.readInt();
            type = in.readInt();
            alignment = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(packageName);
            dest.writeString(packageUrl);
            dest.writeString(PackageUrl);
            dest.writeString(md5);
            dest.writeString(prePic);
            dest.writeInt(weather);
            dest.writeInt(status);
            dest.writeInt(type);
            dest.writeInt(alignment);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<PackageInfo> CREATOR = new Creator<PackageInfo>() {
            @Override
            public PackageInfo createFromParcel(Parcel in) {
                return new PackageInfo(in);
            }

            @Override
            public PackageInfo[] newArray(int size) {
                return new PackageInfo[size];
            }
        };
    }

    /** The game link area of a game cover: where it sits (fractions of the cover) and where it goes. */
    public static class GameCoverInfo implements Parcelable {
        public String jumpUrl;
        public int jumpType;
        public String launchInfo;
        public float left;
        public float top;
        public float right;
        public float bottom;

        public GameCoverInfo() {
        }

        GameCoverInfo(Parcel in) {
            jumpUrl = in.readString();
            jumpType = in.readInt();
            launchInfo = in.readString();
            left = in.readFloat();
            top = in.readFloat();
            right = in.readFloat();
            bottom = in.readFloat();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(jumpUrl);
            dest.writeInt(jumpType);
            dest.writeString(launchInfo);
            dest.writeFloat(left);
            dest.writeFloat(top);
            dest.writeFloat(right);
            dest.writeFloat(bottom);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<GameCoverInfo> CREATOR = new Creator<GameCoverInfo>() {
            @Override
            public GameCoverInfo createFromParcel(Parcel in) {
                return new GameCoverInfo(in);
            }

            @Override
            public GameCoverInfo[] newArray(int size) {
                return new GameCoverInfo[size];
            }
        };
    }

    public CoverCacheData() {
    }

    protected CoverCacheData(Parcel in) {
        readFrom(in);
    }

    private void readFrom(Parcel in) {
        ClassLoader loader = getClass().getClassLoader();
        uin = in.readLong();
        type = in.readString();
        coverType = in.readString();
        coverId = in.readString();
        urls = in.readHashMap(loader);
        extras = in.readHashMap(loader);
        extendInfo = in.readHashMap(loader);
        customMap = in.readHashMap(loader);
        photoWall = in.readArrayList(loader);
        isJigsawOpen = in.readInt();
        local_url = in.readString();
        localPath = in.readString();
        path = in.readString();
        packageInfo = in.readParcelable(loader);
        coverInfo = in.readParcelable(loader);
        gameCoverInfo = in.readParcelable(loader);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(uin);
        dest.writeString(type);
        dest.writeString(coverType);
        dest.writeString(coverId);
        dest.writeMap(urls);
        dest.writeMap(extras);
        dest.writeMap(extendInfo);
        dest.writeMap(customMap);
        dest.writeList(photoWall);
        dest.writeInt(isJigsawOpen);
        dest.writeString(local_url);
        dest.writeString(localPath);
        dest.writeString(path);
        dest.writeParcelable(packageInfo, flags);
        dest.writeParcelable(coverInfo, flags);
        dest.writeParcelable(gameCoverInfo, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CoverCacheData> CREATOR = new Creator<CoverCacheData>() {
        @Override
        public CoverCacheData createFromParcel(Parcel in) {
            return new CoverCacheData(in);
        }

        @Override
        public CoverCacheData[] newArray(int size) {
            return new CoverCacheData[size];
        }
    };

    /** The row: the owner's number and the whole record, parcelled. */
    @Override
    public void writeTo(ContentValues values) {
        values.put(UIN, uin);
        Parcel parcel = Parcel.obtain();
        writeToParcel(parcel, 0);
        values.put(DATA, parcel.marshall());
        parcel.recycle();
    }

    /** The cover cache table. */
    public static final DbCreator<CoverCacheData> DB_CREATOR = new DbCreator<CoverCacheData>() {
        @Override
        public Structure[] getStructures() {
            return new Structure[] {new Structure(UIN, "INTEGER UNIQUE"), new Structure(DATA, "BLOB")};
        }

        @Override
        public CoverCacheData createFromCursor(Cursor cursor) {
            byte[] data = cursor.getBlob(cursor.getColumnIndex(DATA));
            CoverCacheData cover = new CoverCacheData();
            if (data != null) {
                Parcel parcel = Parcel.obtain();
                parcel.unmarshall(data, 0, data.length);
                parcel.setDataPosition(0);
                cover.readFrom(parcel);
                parcel.recycle();
            }
            return cover;
        }

        @Override
        public int getVersion() {
            return 1;
        }
    };

    /** The cover of a feed item. */
    public static CoverCacheData createFromResponse(long uin, feeds_cover cover) {
        CoverCacheData data = new CoverCacheData();
        data.uin = uin;
        if (cover != null) {
            data.type = cover.type == null ? null : String.valueOf(cover.type);
            if (cover.MulRelsotionUrl != null) {
                data.urls = new HashMap((Map) cover.MulRelsotionUrl);
            }
        }
        return data;
    }

    /** The cover of a cover answer of the server. */
    public static CoverCacheData createFromResponse(long uin, mobile_sub_get_cover_rsp response) {
        CoverCacheData data = new CoverCacheData();
        data.uin = uin;
        if (response != null && response.MulRelsotionUrl != null) {
            data.urls = new HashMap((Map) response.MulRelsotionUrl);
        }
        return data;
    }
}
