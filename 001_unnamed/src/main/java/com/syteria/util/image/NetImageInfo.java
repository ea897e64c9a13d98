package com.syteria.util.image;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.mobileqq.app.utils.CrowdLogCat;

import cooperation.qzone.util.UrlKeyGenerator;

import unnamed.NetImageInfoCreator;

/**
 * Image reference that can cross a Parcel. The field order in writeToParcel and the private Parcel
 * constructor must stay identical, or every later field is read into the wrong slot.
 */
public class NetImageInfo implements Parcelable {
    public String smallUrl;
    public String bigUrl;
    public String md5;
    public String path = "";
    public long width = 0;
    public long height = 0;
    public long length = 0;
    /** For a picture quoted from a group chat: its id in the chat, the message time and the group. */
    public String uuid = "";
    public long msgTime = 0;
    public long groupUin = 0;
    /** For a picture quoted from a group chat: its file id in the group. */
    public String qunPicFileId;
    /** For a photo picked from an album: its album id, photo type and photo id (lloc). */
    public String mAlbumId;
    public int type;
    public String lloc;
    /** Position of the photo in the list of the page that shows it (-1: none); page state, not parcelled. */
    public int index = -1;
    public static final Parcelable.Creator CREATOR = new NetImageInfoCreator();

    /**
     * Only forwards to the private Parcel reader so NetImageInfoCreator can build instances. The
     * creator argument is not used.
     */
    public NetImageInfo(Parcel in, NetImageInfoCreator creator) {
        this(in);
    }

    /**
     * Reads in the exact order writeToParcel writes: four strings (smallUrl, bigUrl, md5, path),
     * then three longs (width, height, length), then the chat picture's uuid, message time and group.
     */
    private NetImageInfo(Parcel in) {
        smallUrl = in.readString();
        bigUrl = in.readString();
        md5 = in.readString();
        path = in.readString();
        width = in.readLong();
        height = in.readLong();
        length = in.readLong();
        uuid = in.readString();
        msgTime = in.readLong();
        groupUin = in.readLong();
        mAlbumId = in.readString();
        type = in.readInt();
        lloc = in.readString();
        qunPicFileId = in.readString();
    }

    /** An empty info that the caller fills field by field (a photo restored from a selection). */
    public NetImageInfo() {
    }

    /**
     * The path-based constructors leave smallUrl, bigUrl and md5 null.
     */
    public NetImageInfo(String path,long w)
    {
        this.path = path;
        this.width = w;
    }

    public NetImageInfo(String smallUrl, String bigUrl, String md5)
    {
        this.smallUrl = smallUrl;
        this.bigUrl = bigUrl;
        this.md5 = md5;
    }

    public NetImageInfo(String path,long w,long h) {
        this.path = path;
        this.width = w;
        this.height = h;
    }

    public NetImageInfo(String path, long w, long h, long length) {
        this.path = path;
        this.width = w;
        this.height = h;
        this.length = length;
    }
    /**
     * 返回首选的下载地址
     */
    public String getPreferredUrl()
    {
        CrowdLogCat.getInstance().log((Object)this,"xuHq0qG73HVjoIZupXNEEUMY7O43ZtvGTxpISxZxASDvh2r4CrfxS4hQmm6Qb2N1QZgAdYIiYI8=",0);

        // TextUtils.isEmpty treats null and "" alike. So a null or empty bigUrl falls back to
        // smallUrl, and the result is null when both are null.
        return TextUtils.isEmpty(bigUrl) ? smallUrl : bigUrl;
    }

    /**
     * 返回备用下载地址
     */
    public String getAlternateUrl() {
        CrowdLogCat.getInstance().log((Object)this,"xuHq0qG73HVjoIZupXNEEUMY7O43ZtvGTxpISxZxASDvh2r4CrfxSzd4aDbTZOxH7VosOIe/TPU=",0);

        // Mirror of getPreferredUrl: prefers smallUrl and falls back to bigUrl.
        return  TextUtils.isEmpty(smallUrl) ? bigUrl : smallUrl;
    }

    @Override
    public int hashCode() {
        CrowdLogCat.getInstance().log((Object) this, "xuHq0qG73HVjoIZupXNEEUMY7O43ZtvGTxpISxZxASDvh2r4CrfxSwrRl+yWgdHvzFGxyq7KRQ0=", 0);
        // Hashes only md5, which equals compares directly, so equal infos share a hash code; a
        // null md5 hashes to 0, so this never throws on unset fields.
        return md5 == null ? 0 : md5.hashCode();
    }

    @Override
    public boolean equals(Object object) {
        CrowdLogCat.getInstance().log((Object) this, "xuHq0qG73HVjoIZupXNEEUMY7O43ZtvGTxpISxZxASDvh2r4CrfxS1pxpb5PorTovooKsTuj0XY=", 0);
        return this == object || (object != null &&
                                  object instanceof NetImageInfo && isSameImage((NetImageInfo)object));
    }

    private boolean isSameImage(NetImageInfo obj) {
        CrowdLogCat.getInstance().log((Object) this, "xuHq0qG73HVjoIZupXNEEUMY7O43ZtvGTxpISxZxASDvh2r4CrfxSxaFeat0M6zzKF0cw1N78hj0xxV2xqD1mA==", 0);
        // Two infos match when the generated keys of their smallUrl values agree and their md5
        // strings are equal.
        return UrlKeyGenerator.instance.generateKey(smallUrl).equals(UrlKeyGenerator.instance.generateKey(obj.smallUrl)) &&
        TextUtils.equals(md5, obj.md5);
    }

    public static NetImageInfo create(String smallUrl,String bigUrl,String md5)
    {
        // Returns null unless all three strings are non-null and non-empty, so an instance from
        // create always has usable URLs and md5.
        return ((smallUrl == null)||(smallUrl.length() == 0)||(bigUrl == null)||(bigUrl.length() ==0)||(md5 == null)||(md5.length()==0))?null:new NetImageInfo(smallUrl,bigUrl,md5);
    }

    /**
     * An album photo as a selectable image: its current (thumbnail) url and big url, keyed by its
     * album id like the three-string form the photo list uses; null when the photo has no picture.
     */
    public static NetImageInfo create(com.syteria.album.business.model.PhotoCacheData photo)
    {
        if (photo == null || photo.picItem == null)
            return null;
        String small = photo.picItem.currentUrl != null ? photo.picItem.currentUrl.url : null;
        String big = photo.picItem.bigUrl != null ? photo.picItem.bigUrl.url : null;
        if (TextUtils.isEmpty(big))
            big = small;
        NetImageInfo info = create(small, big, photo.albumid);
        if (info != null) {
            info.mAlbumId = photo.albumid;
            info.type = photo.type;
            info.lloc = photo.lloc;
        }
        return info;
    }

    @Override
    public int describeContents()
    {
        CrowdLogCat.getInstance().log((Object) this, "xuHq0qG73HVjoIZupXNEEUMY7O43ZtvGTxpISxZxASDvh2r4CrfxS09froFkkEjzFrKuL7AbEyLMUbHKrspFDQ==", 0);
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        CrowdLogCat.getInstance().log((Object) this, "xuHq0qG73HVjoIZupXNEEUMY7O43ZtvGTxpISxZxASDvh2r4CrfxS+G3PYVkXiBk8r00Vr+rXE8Gt9i6kX/wfp4rwPz+MVS9", 0);
        // Written in the same order the private constructor reads.
        out.writeString(smallUrl);
        out.writeString(bigUrl);
        out.writeString(md5);
        out.writeString(path);
        out.writeLong(width);
        out.writeLong(height);
        out.writeLong(length);
        out.writeString(uuid);
        out.writeLong(msgTime);
        out.writeLong(groupUin);
        out.writeString(mAlbumId);
        out.writeInt(type);
        out.writeString(lloc);
        out.writeString(qunPicFileId);
    }
}
