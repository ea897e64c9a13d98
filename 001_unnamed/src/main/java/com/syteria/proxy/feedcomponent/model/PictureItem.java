package com.syteria.proxy.feedcomponent.model;

import NS_MOBILE_FEEDS.stPhotoTag;

import android.os.Parcel;

import com.syteria.common.parcelable.NeedParcel;
import com.syteria.common.parcelable.SmartParcelable;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import mqq.app.MobileQQ;

/**
 * One picture of a feed, album or comment: its urls at each size, where to crop it, what tapping
 * it does, and its flags. type 2 is an animated picture, type 3 a video cover.
 */
public class PictureItem implements SmartParcelable {
    /** Height over width beyond which a picture counts as long. */
    private static final float LONG_PICTURE_RATIO = 1.78F;

    @NeedParcel
    public int type;
    @NeedParcel
    public int pictureType;
    /** 1 for a picture that came from a comment's own upload. */
    @NeedParcel
    public int piccategory;
    @NeedParcel
    public PictureUrl currentUrl;
    @NeedParcel
    public PictureUrl bigUrl;
    @NeedParcel
    public PictureUrl originUrl;
    @NeedParcel
    public PictureUrl smallUrl;
    @NeedParcel
    public PictureUrl previewUrl;
    @NeedParcel
    public PictureUrl pictureUrl;
    @NeedParcel
    public PictureUrl picUrl;
    @NeedParcel
    public PictureUrl image;
    @NeedParcel
    public String sloc;
    /** The picture's id in its album, as the server names it (shares and reports name it by this). */
    @NeedParcel
    public String lloc;
    @NeedParcel
    public String clientFakeKey;
    /** A local file that shows the picture while the upload has no url yet. */
    @NeedParcel
    public String localFileUrl;
    @NeedParcel
    public boolean isAutoPlayGif;
    @NeedParcel
    public float pivotXRate;
    @NeedParcel
    public float pivotYRate;
    @NeedParcel
    public float pivotX;
    @NeedParcel
    public float pivotY;
    @NeedParcel
    public int actiontype;
    @NeedParcel
    public String actionurl;
    @NeedParcel
    public boolean isSelected;
    @NeedParcel
    public Map<Integer, String> busi_param;
    public ArrayList<stPhotoTag> photoTag;
    @NeedParcel
    private boolean changtuFlag;

    public PictureItem() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            System.out.print(MobileQQ.class);
        }
    }

    public PictureUrl getCurrentUrl() {
        return this.currentUrl;
    }

    /** The url to decode for a full view: the big one, else the current one, else the original. */
    public PictureUrl getPicUrlDec() {
        if (!PictureUrl.isInvalid(this.bigUrl)) {
            return this.bigUrl;
        }
        if (!PictureUrl.isInvalid(this.currentUrl)) {
            return this.currentUrl;
        }
        return this.originUrl != null ? this.originUrl : new PictureUrl();
    }

    public boolean isGif() {
        return this.type == 2 || (this.currentUrl != null && this.currentUrl.isAnimated());
    }

    /** Marks the picture as long (a tall strip), as the server or the uploader said. */
    public void setChangtuFlag(boolean changtu) {
        this.changtuFlag = changtu;
    }

    /** A long picture: flagged so, or taller than 1.78 times its width. */
    public boolean isChangtu() {
        return this.changtuFlag || isLongPicture();
    }

    /** Whether the current (else big) url is taller than 1.78 times its width. */
    public boolean isLongPicture() {
        PictureUrl url = !PictureUrl.isInvalid(this.currentUrl) ? this.currentUrl : this.bigUrl;
        return url != null && url.width != 0 && url.width * LONG_PICTURE_RATIO < url.height;
    }

    /** A picture the server flagged as long, which feeds show cropped with a "long" mark. */
    public boolean isGoldenCudgel() {
        return this.changtuFlag;
    }

    /** Writes the fields in the order readFields reads them. */
    public void writeFields(Parcel parcel) {
        parcel.writeInt(this.type);
        parcel.writeInt(this.pictureType);
        parcel.writeInt(this.piccategory);
        writeUrl(parcel, this.currentUrl);
        writeUrl(parcel, this.bigUrl);
        writeUrl(parcel, this.originUrl);
        writeUrl(parcel, this.smallUrl);
        writeUrl(parcel, this.previewUrl);
        writeUrl(parcel, this.pictureUrl);
        writeUrl(parcel, this.picUrl);
        writeUrl(parcel, this.image);
        parcel.writeString(this.sloc);
        parcel.writeString(this.lloc);
        parcel.writeString(this.clientFakeKey);
        parcel.writeString(this.localFileUrl);
        parcel.writeInt(this.isAutoPlayGif ? 1 : 0);
        parcel.writeFloat(this.pivotXRate);
        parcel.writeFloat(this.pivotYRate);
        parcel.writeFloat(this.pivotX);
        parcel.writeFloat(this.pivotY);
        parcel.writeInt(this.actiontype);
        parcel.writeString(this.actionurl);
        parcel.writeInt(this.isSelected ? 1 : 0);
        parcel.writeInt(this.changtuFlag ? 1 : 0);
        if (this.busi_param == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(this.busi_param.size());
            for (Map.Entry<Integer, String> entry : this.busi_param.entrySet()) {
                parcel.writeInt(entry.getKey() == null ? 0 : entry.getKey().intValue());
                parcel.writeString(entry.getValue());
            }
        }
    }

    public void readFields(Parcel parcel) {
        this.type = parcel.readInt();
        this.pictureType = parcel.readInt();
        this.piccategory = parcel.readInt();
        this.currentUrl = readUrl(parcel);
        this.bigUrl = readUrl(parcel);
        this.originUrl = readUrl(parcel);
        this.smallUrl = readUrl(parcel);
        this.previewUrl = readUrl(parcel);
        this.pictureUrl = readUrl(parcel);
        this.picUrl = readUrl(parcel);
        this.image = readUrl(parcel);
        this.sloc = parcel.readString();
        this.lloc = parcel.readString();
        this.clientFakeKey = parcel.readString();
        this.localFileUrl = parcel.readString();
        this.isAutoPlayGif = parcel.readInt() != 0;
        this.pivotXRate = parcel.readFloat();
        this.pivotYRate = parcel.readFloat();
        this.pivotX = parcel.readFloat();
        this.pivotY = parcel.readFloat();
        this.actiontype = parcel.readInt();
        this.actionurl = parcel.readString();
        this.isSelected = parcel.readInt() != 0;
        this.changtuFlag = parcel.readInt() != 0;
        int size = parcel.readInt();
        if (size < 0) {
            this.busi_param = null;
        } else {
            this.busi_param = new HashMap<Integer, String>(size);
            for (int i = 0; i < size; i++) {
                int key = parcel.readInt();
                this.busi_param.put(Integer.valueOf(key), parcel.readString());
            }
        }
    }

    private static void writeUrl(Parcel parcel, PictureUrl url) {
        if (url == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        parcel.writeString(url.url);
        parcel.writeInt(url.width);
        parcel.writeInt(url.height);
        parcel.writeInt(url.pictureType);
        parcel.writeInt(url.quality);
        parcel.writeFloat(url.scaleX);
        parcel.writeFloat(url.scaleY);
    }

    private static PictureUrl readUrl(Parcel parcel) {
        if (parcel.readInt() == 0) {
            return null;
        }
        PictureUrl url = new PictureUrl();
        url.url = parcel.readString();
        url.width = parcel.readInt();
        url.height = parcel.readInt();
        url.pictureType = parcel.readInt();
        url.quality = parcel.readInt();
        url.scaleX = parcel.readFloat();
        url.scaleY = parcel.readFloat();
        return url;
    }

    @Override
    public String toString() {
        return "PictureItem [type=" + this.type + ", currentUrl=" + this.currentUrl + ", bigUrl=" + this.bigUrl + "]";
    }
}
