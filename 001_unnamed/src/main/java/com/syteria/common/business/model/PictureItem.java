package com.syteria.common.business.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.syteria.common.parcelable.NeedParcel;
import com.syteria.common.parcelable.SmartParcelable;
import com.syteria.proxy.feedcomponent.model.PictureUrl;

import java.util.HashMap;
import java.util.Map;

import unnamed.PictureItemCreator;

/**
 * One picture of a feed, an album or a comment: its url in each size (each a PictureUrl, several
 * sizes under more than one name as the code around reads them), its ids in the album, its kind
 * and its counters. It travels in Parcels through {@link #writeFields(Parcel)} and
 * {@link #readFields(Parcel)} (PictureItemCreator), and as a SmartParcelable.
 */
public class PictureItem implements SmartParcelable, Parcelable {

    public static final Parcelable.Creator CREATOR = new PictureItemCreator();

    /** Picture kinds (type / picType / pictureType). */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_GIF = 2;

    /** A picture above this height-to-width ratio counts as long. */
    private static final float LONG_PICTURE_RATIO = 2.5f;

    /** A picture on the device, not yet uploaded: its path and kind. */
    public static class LocalPic implements SmartParcelable {
        @NeedParcel
        public String url;
        @NeedParcel
        public int type;

        public LocalPic() {
        }

        public LocalPic(String url, int type) {
            this.url = url;
            this.type = type;
        }
    }

    // ---- urls by size ------------------------------------------------------------------------
    @NeedParcel public PictureUrl url;
    @NeedParcel public PictureUrl currentUrl;
    @NeedParcel public PictureUrl pictureUrl;
    @NeedParcel public PictureUrl imageUrl;
    @NeedParcel public PictureUrl primaryUrl;
    @NeedParcel public PictureUrl secondaryUrl;
    @NeedParcel public PictureUrl tertiaryUrl;
    @NeedParcel public PictureUrl originUrl;
    @NeedParcel public PictureUrl originalUrl;
    @NeedParcel public PictureUrl originUrlInfo;
    @NeedParcel public PictureUrl bigUrl;
    @NeedParcel public PictureUrl bigPic;
    @NeedParcel public PictureUrl largeUrl;
    @NeedParcel public PictureUrl largeUrlInfo;
    @NeedParcel public PictureUrl largeImage;
    @NeedParcel public PictureUrl middleUrl;
    @NeedParcel public PictureUrl mediumUrl;
    @NeedParcel public PictureUrl smallUrl;
    @NeedParcel public PictureUrl smallPic;
    @NeedParcel public PictureUrl thumbUrl;
    @NeedParcel public PictureUrl thumbImage;
    @NeedParcel public PictureUrl thumbnailUrl;
    @NeedParcel public PictureUrl highQualityUrl;
    @NeedParcel public PictureUrl lowQualityUrl;
    @NeedParcel public PictureUrl uploadUrl;
    /** The picture's url as plain text, when it came as one. */
    @NeedParcel public String picUrl;
    /** The path of the file the picture was taken from, before upload. */
    @NeedParcel public String localUrl;
    @NeedParcel public String localPath;
    @NeedParcel public LocalPic localPic;

    // ---- ids ---------------------------------------------------------------------------------
    @NeedParcel public String albumId;
    @NeedParcel public String picId;
    @NeedParcel public String pictureId;
    /** The picture's id in its album (lloc), and its sort key there (sloc). */
    @NeedParcel public String picLloc;
    @NeedParcel public String photoId;
    @NeedParcel public String sloc;
    @NeedParcel public String id;
    /** A key that names the picture in caches, and the key of a picture still uploading. */
    @NeedParcel public String picKey;
    @NeedParcel public String urlKey;

    // ---- kind and counters -------------------------------------------------------------------
    @NeedParcel public int type;
    @NeedParcel public int picType;
    @NeedParcel public int pictureType;
    @NeedParcel public boolean picPreview;
    @NeedParcel public boolean selected;
    @NeedParcel public boolean myLike;
    @NeedParcel public int likeNum;
    @NeedParcel public int commentNum;
    @NeedParcel public int extraFlag;
    @NeedParcel public int opsynFlag;
    @NeedParcel public boolean independentUgc;
    /** Server parameters of the picture (key 61 "1": the picture is shown cut). */
    @NeedParcel public Map busiParam;

    public PictureItem() {
    }

    /** A feed model's picture (the feed component's PictureItem) in its sizes and kind, as the old feed views read it. */
    public static PictureItem from(com.syteria.proxy.feedcomponent.model.PictureItem item) {
        PictureItem picture = new PictureItem();
        picture.currentUrl = item.currentUrl;
        picture.bigUrl = item.bigUrl;
        picture.originalUrl = item.originUrl;
        picture.smallUrl = item.smallUrl;
        picture.type = item.type;
        picture.pictureType = item.pictureType;
        picture.sloc = item.sloc;
        picture.picLloc = item.lloc;
        return picture;
    }

    // ---- choosing a size ---------------------------------------------------------------------

    private static boolean valid(PictureUrl u) {
        return u != null && !TextUtils.isEmpty(u.url);
    }

    /** The first of the urls that has an address, else the first that is not null. */
    private static PictureUrl first(PictureUrl... urls) {
        for (PictureUrl u : urls) {
            if (valid(u)) {
                return u;
            }
        }
        for (PictureUrl u : urls) {
            if (u != null) {
                return u;
            }
        }
        return null;
    }

    private PictureUrl large() {
        return first(bigUrl, largeUrl, bigPic, largeImage, largeUrlInfo);
    }

    private PictureUrl middle() {
        return first(middleUrl, mediumUrl);
    }

    private PictureUrl small() {
        return first(smallUrl, smallPic);
    }

    private PictureUrl thumb() {
        return first(thumbUrl, thumbImage, thumbnailUrl);
    }

    private PictureUrl origin() {
        return first(originUrl, originalUrl, originUrlInfo);
    }

    private PictureUrl orEmpty(PictureUrl u) {
        return u != null ? u : new PictureUrl();
    }

    /**
     * The large url; with fallback, the next size that has an address when this one has none
     * (never null then).
     */
    public PictureUrl getLargeUrl(boolean fallback) {
        PictureUrl u = large();
        if (!fallback || valid(u)) {
            return u;
        }
        return orEmpty(first(origin(), middle(), small(), thumb(), currentUrl));
    }

    public PictureUrl getMiddleUrl(boolean fallback) {
        PictureUrl u = middle();
        if (!fallback || valid(u)) {
            return u;
        }
        return orEmpty(first(large(), small(), origin(), thumb(), currentUrl));
    }

    public PictureUrl getSmallUrl(boolean fallback) {
        PictureUrl u = small();
        if (!fallback || valid(u)) {
            return u;
        }
        return orEmpty(first(middle(), thumb(), large(), origin(), currentUrl));
    }

    /** The picture for a viewer: the middle size, or (with fallback) the next one that exists. */
    public PictureUrl getPic(boolean fallback) {
        return getMiddleUrl(fallback);
    }

    /** The thumbnail: the thumb size, or (with fallback) the next small one that exists. */
    public PictureUrl getThumb(boolean fallback) {
        PictureUrl u = thumb();
        if (!fallback || valid(u)) {
            return u;
        }
        return orEmpty(first(small(), middle(), large(), origin(), currentUrl));
    }

    // ---- kind --------------------------------------------------------------------------------

    public boolean isGif() {
        return type == TYPE_GIF || picType == TYPE_GIF || pictureType == TYPE_GIF;
    }

    public boolean isAnimated() {
        PictureUrl u = currentUrl != null ? currentUrl : large();
        return isGif() || (u != null && u.isAnimated());
    }

    /** Whether the picture is much taller than wide (by its largest known size). */
    public boolean isLongPicture() {
        PictureUrl u = first(origin(), large(), middle(), small());
        return u != null && u.width > 0 && u.height > u.width * LONG_PICTURE_RATIO;
    }

    public boolean isLongPic() {
        return isLongPicture();
    }

    /** Whether the server asks for the picture to be shown cut (busi param 61 is "1"). */
    public boolean needsCut() {
        return busiParam != null && "1".equals(String.valueOf(busiParam.get(Integer.valueOf(61))));
    }

    // ---- parcel ------------------------------------------------------------------------------

    private static void writeUrl(Parcel dest, PictureUrl u) {
        if (u == null) {
            dest.writeInt(0);
            return;
        }
        dest.writeInt(1);
        dest.writeString(u.url);
        dest.writeInt(u.width);
        dest.writeInt(u.height);
        dest.writeInt(u.pictureType);
        dest.writeInt(u.quality);
        dest.writeFloat(u.scaleX);
        dest.writeFloat(u.scaleY);
    }

    private static PictureUrl readUrl(Parcel in) {
        if (in.readInt() == 0) {
            return null;
        }
        PictureUrl u = new PictureUrl();
        u.url = in.readString();
        u.width = in.readInt();
        u.height = in.readInt();
        u.pictureType = in.readInt();
        u.quality = in.readInt();
        u.scaleX = in.readFloat();
        u.scaleY = in.readFloat();
        return u;
    }

    private PictureUrl[] urls() {
        return new PictureUrl[] {url, currentUrl, pictureUrl, imageUrl, primaryUrl, secondaryUrl, tertiaryUrl,
                originUrl, originalUrl, originUrlInfo, bigUrl, bigPic, largeUrl, largeUrlInfo, largeImage, middleUrl,
                mediumUrl, smallUrl, smallPic, thumbUrl, thumbImage, thumbnailUrl, highQualityUrl, lowQualityUrl,
                uploadUrl};
    }

    private void setUrls(PictureUrl[] u) {
        int i = 0;
        url = u[i++]; currentUrl = u[i++]; pictureUrl = u[i++]; imageUrl = u[i++]; primaryUrl = u[i++];
        secondaryUrl = u[i++]; tertiaryUrl = u[i++]; originUrl = u[i++]; originalUrl = u[i++];
        originUrlInfo = u[i++]; bigUrl = u[i++]; bigPic = u[i++]; largeUrl = u[i++]; largeUrlInfo = u[i++];
        largeImage = u[i++]; middleUrl = u[i++]; mediumUrl = u[i++]; smallUrl = u[i++]; smallPic = u[i++];
        thumbUrl = u[i++]; thumbImage = u[i++]; thumbnailUrl = u[i++]; highQualityUrl = u[i++];
        lowQualityUrl = u[i++]; uploadUrl = u[i];
    }

    /** Writes every field; {@link #readFields(Parcel)} reads them back in the same order. */
    public void writeFields(Parcel dest) {
        PictureUrl[] u = urls();
        dest.writeInt(u.length);
        for (PictureUrl p : u) {
            writeUrl(dest, p);
        }
        dest.writeString(picUrl);
        dest.writeString(localUrl);
        dest.writeString(localPath);
        if (localPic != null) {
            dest.writeInt(1);
            dest.writeString(localPic.url);
            dest.writeInt(localPic.type);
        } else {
            dest.writeInt(0);
        }
        dest.writeString(albumId);
        dest.writeString(picId);
        dest.writeString(pictureId);
        dest.writeString(picLloc);
        dest.writeString(photoId);
        dest.writeString(sloc);
        dest.writeString(id);
        dest.writeString(picKey);
        dest.writeString(urlKey);
        dest.writeInt(type);
        dest.writeInt(picType);
        dest.writeInt(pictureType);
        dest.writeInt(picPreview ? 1 : 0);
        dest.writeInt(selected ? 1 : 0);
        dest.writeInt(myLike ? 1 : 0);
        dest.writeInt(likeNum);
        dest.writeInt(commentNum);
        dest.writeInt(extraFlag);
        dest.writeInt(opsynFlag);
        dest.writeInt(independentUgc ? 1 : 0);
        dest.writeMap(busiParam);
    }

    public void readFields(Parcel in) {
        int n = in.readInt();
        PictureUrl[] u = new PictureUrl[urls().length];
        for (int i = 0; i < n; i++) {
            PictureUrl p = readUrl(in);
            if (i < u.length) {
                u[i] = p;
            }
        }
        setUrls(u);
        picUrl = in.readString();
        localUrl = in.readString();
        localPath = in.readString();
        if (in.readInt() != 0) {
            localPic = new LocalPic(in.readString(), in.readInt());
        } else {
            localPic = null;
        }
        albumId = in.readString();
        picId = in.readString();
        pictureId = in.readString();
        picLloc = in.readString();
        photoId = in.readString();
        sloc = in.readString();
        id = in.readString();
        picKey = in.readString();
        urlKey = in.readString();
        type = in.readInt();
        picType = in.readInt();
        pictureType = in.readInt();
        picPreview = in.readInt() != 0;
        selected = in.readInt() != 0;
        myLike = in.readInt() != 0;
        likeNum = in.readInt();
        commentNum = in.readInt();
        extraFlag = in.readInt();
        opsynFlag = in.readInt();
        independentUgc = in.readInt() != 0;
        HashMap map = in.readHashMap(PictureItem.class.getClassLoader());
        busiParam = map;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeFields(dest);
    }

    @Override
    public String toString() {
        PictureUrl u = first(currentUrl, large(), middle(), small(), origin());
        return "PictureItem[albumId=" + albumId + ", lloc=" + picLloc + ", type=" + type + ", url="
                + (u != null ? u.url : null) + "]";
    }
}
