/*
 * Carries one feed skin's id, owner uin, image URL, time, text, VIP flag and trace info between
 * components as a Parcelable. fromSkinInfo builds it from a server FeedSkinInfo and takes the
 * image URL from FeedSkinDataManager.getSkinUrl rather than from the info itself.
 */
package com.syteria.personalize.business;

import NS_MOBILE_CUSTOM.FeedSkinInfo;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.FeedSkinDataCreator;

public class FeedSkinData implements Parcelable {
    public static final String DATA_NAME = "FeedSkinInfoData";

    public static final Parcelable.Creator CREATOR = new FeedSkinDataCreator();

    public String description = "";
    public long uin = 0L;
    public String skinId = "";
    public String skinUrl = "";
    public String title = "";
    public long time = 0L;
    public int vipProperty = 0;
    public String traceInfo;
    /** Kind of skin (card) and the page of its background music, when the server names them. */
    public int skinType;
    public String musicH5Url;

    /**
     * Only delegates; the creator argument is ignored.
     */
    public FeedSkinData(Parcel in, FeedSkinDataCreator creator) {
        this(in);
    }

    /**
     * Reads in exactly writeToParcel's order: skinId, uin, skinUrl, time, description, title,
     * vipProperty, traceInfo. Changing one order without the other shifts every later field.
     */
    private FeedSkinData(Parcel in) {
        skinId = in.readString();
        uin = in.readLong();
        skinUrl = in.readString();
        time = in.readLong();
        description = in.readString();
        title = in.readString();
        vipProperty = in.readInt();
        this.traceInfo = in.readString();
    }

    /**
     * Leaves description, title and traceInfo empty and vipProperty 0.
     */
    public FeedSkinData(String id, long uin, String url, long time) {
        this(id, uin, url, time, "", "", 0, "");
    }

    public FeedSkinData(String id, long uin, String url, long time, String description,
            String title, int vipProperty, String traceInfo) {
        this.skinId = id;
        this.uin = uin;
        this.skinUrl = url;
        this.time = time;
        this.description = description;
        this.title = title;
        this.vipProperty = vipProperty;
        this.traceInfo = traceInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(skinId);
        dest.writeLong(uin);

        dest.writeString(skinUrl);
        dest.writeLong(time);
        dest.writeString(description);
        dest.writeString(title);
        dest.writeInt(vipProperty);
        dest.writeString(traceInfo);
    }

    public static FeedSkinData fromSkinInfo(FeedSkinInfo info) {
        // A null info gives null rather than an empty skin.
        if (info == null) {
            return null;
        }
        // desc wins when non-empty; for example, desc "" with summary "Blue" gives "Blue". The
        // summary itself may be null.
        String des = null;
        if (info.desc != null && info.desc.length() > 0) {
            des = info.desc;
        } else {
            des = info.strItemSummary;
        }
        return new FeedSkinData(info.sSkinId, info.lUin, FeedSkinDataManager.getSkinUrl(info.sSkinId),
                info.lTime, des, info.title, info.vip_property, info.strTraceInfo);
    }
}
