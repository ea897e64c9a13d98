// Stand-in for the host app's plug-in bridge model: one photo of the picture viewer (its urls,
// ids, like and comment state, load progress), handed between the host and the plug-in as a
// Parcelable.
package cooperation.qzone.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PhotoInfo implements Parcelable {

    /** downloadState: nothing saved yet, a save running, saved to the gallery. */
    public static final int DOWNLOAD_STATE_NONE = 0;
    public static final int DOWNLOAD_STATE_LOADING = 1;
    public static final int DOWNLOAD_STATE_DONE = 2;

    /** gifState: not checked yet, only the static picture is at hand, the gif stream is at hand. */
    public static final int GIF_STATE_NONE = 0;
    public static final int GIF_STATE_STATIC = 1;
    public static final int GIF_STATE_STREAM = 2;

    /** gifPlayMode: a gif plays by itself, or waits for its play button. */
    public static final int GIF_PLAY_AUTO = 0;
    public static final int GIF_PLAY_BUTTON = 1;

    // urls
    public String url;
    public String bigUrl;
    public String midUrl;
    public String smallUrl;
    public String thumbUrl;
    public String originUrl;
    public String originalUrl;
    public String coverUrl;
    public String localUrl;
    public String fallbackUrl;
    public String currentUrl;
    public String path;

    // ids and keys
    public String photoId;
    public String albumId;
    public String lloc;
    public String sloc;
    public String picKey;
    public String photoKey;
    public String praiseKey;
    public String feedKey;
    public String uniKey;
    public String curKey;
    public String cookie;
    public String desc;
    public String id;
    public long ownerUin;
    public long uinOfPhoto;
    public long batchId;
    public int batchIndex;
    public int photoIndex;

    // kind and size
    public int type;
    public int photoType;
    public int mediaType;
    public int photoFlag;
    public int extraFlag;
    public int opsynFlag;
    public int state;
    public long createTime;
    public long timestamp;
    public long fileSize;
    public long modifiedTime;
    public boolean independentUgc;

    // likes and comments
    public boolean liked;
    public boolean isLiked;
    public int likeNum;
    public int likeCount;
    public int commentNum;
    public int opMask;
    public int opMaskType;

    // viewer state
    public boolean selected;
    public boolean isSelected;
    public boolean loaded;
    public boolean loading;
    public boolean imageLoaded;
    public boolean bigPictureLoaded;
    public boolean quanLoaded;
    public boolean downloading;
    public boolean exposureReported;
    public boolean noFallback;
    public int progress = -1;
    public int downloadState = DOWNLOAD_STATE_NONE;
    public int gifState = GIF_STATE_NONE;
    public int gifPlayMode = GIF_PLAY_AUTO;
    public Boolean hasQrCode;
    public Boolean originalCached;
    public Boolean originCached;
    public Boolean operationEnabled;

    // attached data
    public Map<Integer, String> busiParam;
    public Map<Integer, String> businessParams = new HashMap<Integer, String>();
    public Map<Integer, String> extraMap;
    public Map<String, String> extInfo;
    public PictureCutInfo cutInfo;
    public GpsInfo4LocalImage gpsInfo;
    public ArrayList<ImageTagInfo> tagList;
    public ArrayList<PhotoInfo> morePictures;
    public ArrayList<PhotoInfo> extraItems;
    public Parcelable videoInfo;
    /** The entry the host shows for the food place a photo was taken at; null when there is none. */
    public String delicacyData;

    public PhotoInfo() {
    }

    public String getDelicacyData() {
        return delicacyData;
    }

    @Override
    public String toString() {
        return "PhotoInfo{photoId=" + photoId + ", albumId=" + albumId + ", url=" + url + "}";
    }

    protected PhotoInfo(Parcel in) {
        url = in.readString();
        bigUrl = in.readString();
        midUrl = in.readString();
        smallUrl = in.readString();
        thumbUrl = in.readString();
        originUrl = in.readString();
        originalUrl = in.readString();
        coverUrl = in.readString();
        localUrl = in.readString();
        fallbackUrl = in.readString();
        currentUrl = in.readString();
        path = in.readString();
        photoId = in.readString();
        albumId = in.readString();
        lloc = in.readString();
        sloc = in.readString();
        picKey = in.readString();
        photoKey = in.readString();
        praiseKey = in.readString();
        feedKey = in.readString();
        uniKey = in.readString();
        curKey = in.readString();
        cookie = in.readString();
        desc = in.readString();
        id = in.readString();
        ownerUin = in.readLong();
        uinOfPhoto = in.readLong();
        batchId = in.readLong();
        batchIndex = in.readInt();
        photoIndex = in.readInt();
        type = in.readInt();
        photoType = in.readInt();
        mediaType = in.readInt();
        photoFlag = in.readInt();
        extraFlag = in.readInt();
        opsynFlag = in.readInt();
        state = in.readInt();
        createTime = in.readLong();
        timestamp = in.readLong();
        fileSize = in.readLong();
        modifiedTime = in.readLong();
        independentUgc = in.readInt() != 0;
        liked = in.readInt() != 0;
        isLiked = in.readInt() != 0;
        likeNum = in.readInt();
        likeCount = in.readInt();
        commentNum = in.readInt();
        opMask = in.readInt();
        opMaskType = in.readInt();
        selected = in.readInt() != 0;
        isSelected = in.readInt() != 0;
        progress = in.readInt();
        gifPlayMode = in.readInt();
        hasQrCode = readBoolean(in);
        operationEnabled = readBoolean(in);
        busiParam = readIntMap(in);
        businessParams = readIntMap(in);
        if (businessParams == null) {
            businessParams = new HashMap<Integer, String>();
        }
        extraMap = readIntMap(in);
        extInfo = readStringMap(in);
        cutInfo = in.readParcelable(PictureCutInfo.class.getClassLoader());
        gpsInfo = in.readParcelable(GpsInfo4LocalImage.class.getClassLoader());
        int tags = in.readInt();
        if (tags >= 0) {
            tagList = new ArrayList<ImageTagInfo>(tags);
            for (int i = 0; i < tags; i++) {
                ImageTagInfo tag = new ImageTagInfo();
                tag.text = in.readString();
                tag.direction = in.readInt();
                tag.x = in.readInt();
                tag.y = in.readInt();
                tag.posX = in.readInt();
                tag.posY = in.readInt();
                tagList.add(tag);
            }
        }
        morePictures = in.createTypedArrayList(CREATOR);
        extraItems = in.createTypedArrayList(CREATOR);
        videoInfo = in.readParcelable(PhotoInfo.class.getClassLoader());
        delicacyData = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(url);
        out.writeString(bigUrl);
        out.writeString(midUrl);
        out.writeString(smallUrl);
        out.writeString(thumbUrl);
        out.writeString(originUrl);
        out.writeString(originalUrl);
        out.writeString(coverUrl);
        out.writeString(localUrl);
        out.writeString(fallbackUrl);
        out.writeString(currentUrl);
        out.writeString(path);
        out.writeString(photoId);
        out.writeString(albumId);
        out.writeString(lloc);
        out.writeString(sloc);
        out.writeString(picKey);
        out.writeString(photoKey);
        out.writeString(praiseKey);
        out.writeString(feedKey);
        out.writeString(uniKey);
        out.writeString(curKey);
        out.writeString(cookie);
        out.writeString(desc);
        out.writeString(id);
        out.writeLong(ownerUin);
        out.writeLong(uinOfPhoto);
        out.writeLong(batchId);
        out.writeInt(batchIndex);
        out.writeInt(photoIndex);
        out.writeInt(type);
        out.writeInt(photoType);
        out.writeInt(mediaType);
        out.writeInt(photoFlag);
        out.writeInt(extraFlag);
        out.writeInt(opsynFlag);
        out.writeInt(state);
        out.writeLong(createTime);
        out.writeLong(timestamp);
        out.writeLong(fileSize);
        out.writeLong(modifiedTime);
        out.writeInt(independentUgc ? 1 : 0);
        out.writeInt(liked ? 1 : 0);
        out.writeInt(isLiked ? 1 : 0);
        out.writeInt(likeNum);
        out.writeInt(likeCount);
        out.writeInt(commentNum);
        out.writeInt(opMask);
        out.writeInt(opMaskType);
        out.writeInt(selected ? 1 : 0);
        out.writeInt(isSelected ? 1 : 0);
        out.writeInt(progress);
        out.writeInt(gifPlayMode);
        writeBoolean(out, hasQrCode);
        writeBoolean(out, operationEnabled);
        writeIntMap(out, busiParam);
        writeIntMap(out, businessParams);
        writeIntMap(out, extraMap);
        writeStringMap(out, extInfo);
        out.writeParcelable(cutInfo, flags);
        out.writeParcelable(gpsInfo, flags);
        if (tagList == null) {
            out.writeInt(-1);
        } else {
            out.writeInt(tagList.size());
            for (ImageTagInfo tag : tagList) {
                out.writeString(tag.text);
                out.writeInt(tag.direction);
                out.writeInt(tag.x);
                out.writeInt(tag.y);
                out.writeInt(tag.posX);
                out.writeInt(tag.posY);
            }
        }
        out.writeTypedList(morePictures);
        out.writeTypedList(extraItems);
        out.writeParcelable(videoInfo, flags);
        out.writeString(delicacyData);
    }

    private static void writeBoolean(Parcel out, Boolean value) {
        out.writeInt(value == null ? -1 : (value.booleanValue() ? 1 : 0));
    }

    private static Boolean readBoolean(Parcel in) {
        int v = in.readInt();
        return v < 0 ? null : Boolean.valueOf(v == 1);
    }

    private static void writeIntMap(Parcel out, Map<Integer, String> map) {
        if (map == null) {
            out.writeInt(-1);
            return;
        }
        out.writeInt(map.size());
        for (Map.Entry<Integer, String> e : map.entrySet()) {
            out.writeInt(e.getKey() == null ? 0 : e.getKey().intValue());
            out.writeString(e.getValue());
        }
    }

    private static Map<Integer, String> readIntMap(Parcel in) {
        int n = in.readInt();
        if (n < 0) {
            return null;
        }
        Map<Integer, String> map = new HashMap<Integer, String>();
        for (int i = 0; i < n; i++) {
            int key = in.readInt();
            map.put(Integer.valueOf(key), in.readString());
        }
        return map;
    }

    private static void writeStringMap(Parcel out, Map<String, String> map) {
        if (map == null) {
            out.writeInt(-1);
            return;
        }
        out.writeInt(map.size());
        for (Map.Entry<String, String> e : map.entrySet()) {
            out.writeString(e.getKey());
            out.writeString(e.getValue());
        }
    }

    private static Map<String, String> readStringMap(Parcel in) {
        int n = in.readInt();
        if (n < 0) {
            return null;
        }
        Map<String, String> map = new HashMap<String, String>();
        for (int i = 0; i < n; i++) {
            String key = in.readString();
            map.put(key, in.readString());
        }
        return map;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<PhotoInfo> CREATOR = new Parcelable.Creator<PhotoInfo>() {
        @Override
        public PhotoInfo createFromParcel(Parcel in) {
            return new PhotoInfo(in);
        }

        @Override
        public PhotoInfo[] newArray(int size) {
            return new PhotoInfo[size];
        }
    };
}
