package com.syteria.homepage.business.model;

import NS_MOBILE_MAIN_PAGE.mobile_main_page_rsp;

import android.content.ContentValues;
import android.os.Parcel;

import com.syteria.album.business.model.RedInfo;
import com.syteria.component.cache.database.DbCacheData;
import com.syteria.music.model.UserMusicInfo;

import java.security.MessageDigest;
import java.util.ArrayList;

import unnamed.UserInfoDbCreator;

/**
 * The home page's model of a user: names, relation to the viewer, counts of the space's content,
 * flags (followed, excluded, blocked, ...) and the background music settings. One row per user in
 * the user-info cache table: the key column "uin" holds encryptUin(uin) and the "data" column the
 * whole object as a Parcel blob.
 */
public class BusinessUserInfoData extends DbCacheData {
    public static final DbCacheData.DbCreator<BusinessUserInfoData> DB_CREATOR = new UserInfoDbCreator();

    public long uin;
    public String name = "";
    public String nickName = "";
    public String astro = "";
    public String city = "";
    /** 0 male, 1 female, other values unknown. */
    public int gender = -1;
    /** The viewer's relation to this user (1, 3, 4 and 7 are relations the panels show). */
    public int relationShip;
    public String relationShipMsg = "";

    public boolean isVip;
    public boolean isFollowed;
    public boolean isExcluded;
    public boolean isBlocked;
    public boolean isReverseBlack;
    public boolean isSpecialCare;
    public boolean isCertification;
    public boolean isLoverZoneUser;
    public boolean isRecipientYellowBanner;

    public int photoCount;
    public int blogCount;
    public int shuoshuoCount;
    public int messageCount;
    public int visitorCount;

    public ArrayList<String> questionList;
    public ArrayList<RedInfo> birthdayList;
    public ArrayList<RedInfo> loverSpaceList;

    /** Days the viewer and the user have been friends, and the page of their friendship. */
    public int friendshipDays;
    public String friendshipUrl;

    public ArrayList<UserMusicInfo> allMusicList;
    public int allMusicNums;
    public boolean musicCanPlay;
    public int greenDiamondFlag;
    public byte wifiAutoPlayFlag;
    public byte playMode;

    /** A user read back from a cache row; the parcel, when given, is read at its position. */
    public BusinessUserInfoData(Parcel parcel) {
        if (parcel != null) {
            readFromParcel(this, parcel);
        }
    }

    public BusinessUserInfoData() {
        this(null);
    }

    /** The home page reply's user: the owner's profile; null when the reply carries none. */
    public static BusinessUserInfoData createFrom(mobile_main_page_rsp rsp) {
        if (rsp == null) {
            return null;
        }
        BusinessUserInfoData data = new BusinessUserInfoData(null);
        if (rsp.profile != null) {
            data.uin = rsp.profile.uin;
            data.photoCount = rsp.profile.photo_count;
            data.blogCount = rsp.profile.blog_count;
            data.shuoshuoCount = rsp.profile.shuoshuo_count;
            data.messageCount = rsp.profile.message_count;
            data.visitorCount = rsp.profile.visitor_count;
            data.nickName = rsp.profile.nickname != null ? rsp.profile.nickname : "";
            data.isCertification = rsp.profile.is_certification;
            data.relationShip = rsp.profile.relation;
            data.isBlocked = rsp.profile.is_black;
            data.isExcluded = rsp.profile.is_uncare;
            data.isFollowed = rsp.profile.is_followed;
        }
        return data;
    }

    /** The key the cache stores a user under: the MD5 of the uin, in hex. */
    public static String encryptUin(long uin) {
        String text = String.valueOf(uin);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (Exception e) {
            return text;
        }
    }

    @Override
    public void writeTo(ContentValues values) {
        values.put("uin", encryptUin(this.uin));
        Parcel parcel = Parcel.obtain();
        try {
            writeToParcel(parcel);
            values.put("data", parcel.marshall());
        } finally {
            parcel.recycle();
        }
    }

    public void writeToParcel(Parcel out) {
        out.writeLong(uin);
        out.writeString(name);
        out.writeString(nickName);
        out.writeString(astro);
        out.writeString(city);
        out.writeInt(gender);
        out.writeInt(relationShip);
        out.writeString(relationShipMsg);
        boolean[] flags = {isVip, isFollowed, isExcluded, isBlocked, isReverseBlack, isSpecialCare,
                isCertification, isLoverZoneUser, isRecipientYellowBanner, musicCanPlay};
        out.writeBooleanArray(flags);
        out.writeInt(photoCount);
        out.writeInt(blogCount);
        out.writeInt(shuoshuoCount);
        out.writeInt(messageCount);
        out.writeInt(visitorCount);
        out.writeInt(friendshipDays);
        out.writeString(friendshipUrl);
        out.writeValue(questionList);
        out.writeValue(birthdayList);
        out.writeValue(loverSpaceList);
        out.writeValue(allMusicList);
        out.writeInt(allMusicNums);
        out.writeInt(greenDiamondFlag);
        out.writeByte(wifiAutoPlayFlag);
        out.writeByte(playMode);
    }

    /** Fills data from a parcel written by writeToParcel. */
    @SuppressWarnings("unchecked")
    public static void readFromParcel(BusinessUserInfoData data, Parcel in) {
        ClassLoader loader = BusinessUserInfoData.class.getClassLoader();
        data.uin = in.readLong();
        data.name = in.readString();
        data.nickName = in.readString();
        data.astro = in.readString();
        data.city = in.readString();
        data.gender = in.readInt();
        data.relationShip = in.readInt();
        data.relationShipMsg = in.readString();
        boolean[] flags = new boolean[10];
        in.readBooleanArray(flags);
        data.isVip = flags[0];
        data.isFollowed = flags[1];
        data.isExcluded = flags[2];
        data.isBlocked = flags[3];
        data.isReverseBlack = flags[4];
        data.isSpecialCare = flags[5];
        data.isCertification = flags[6];
        data.isLoverZoneUser = flags[7];
        data.isRecipientYellowBanner = flags[8];
        data.musicCanPlay = flags[9];
        data.photoCount = in.readInt();
        data.blogCount = in.readInt();
        data.shuoshuoCount = in.readInt();
        data.messageCount = in.readInt();
        data.visitorCount = in.readInt();
        data.friendshipDays = in.readInt();
        data.friendshipUrl = in.readString();
        data.questionList = (ArrayList<String>) in.readValue(loader);
        data.birthdayList = (ArrayList<RedInfo>) in.readValue(loader);
        data.loverSpaceList = (ArrayList<RedInfo>) in.readValue(loader);
        data.allMusicList = (ArrayList<UserMusicInfo>) in.readValue(loader);
        data.allMusicNums = in.readInt();
        data.greenDiamondFlag = in.readInt();
        data.wifiAutoPlayFlag = in.readByte();
        data.playMode = in.readByte();
    }
}
