/*
 * Describes one seal and, like SealGroup, moves it between the server record
 * (createFromPersonSeal), a Parcel (writeToParcel) and a cached database row (writeTo). Its
 * identity is sealKey, the string groupId_sealId, which setSealId and setGroupId rebuild whenever
 * either id changes; equals and hashCode use only that key. The vip level from convertVipType
 * drives isAvailable, which checks it against the logged-in account. sealType tells static,
 * dynamic and feed-image seals apart, and selected is picker state that neither the parcel nor the
 * row keeps.
 */
package com.syteria.signin.business.model;

import NS_MOBILE_OPERATION.PersonSeal;
import NS_MOBILE_OPERATION.SealType;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.common.business.model.PictureItem;

import cooperation.qzone.model.DbCacheData;

import unnamed.SealInfoDbCreator;
import unnamed.SealInfoCreator;

/**
 * 印章信息.
 * 
 */
public class SealInfo extends DbCacheData implements Parcelable, Cloneable {

    /**
     * These are the values of sealType; a new seal starts as SEAL_TYPE_STATIC.
     */
    public static final int SEAL_TYPE_STATIC = 1;

    public static final int SEAL_TYPE_DYNAMIC = 2;
    
    public static final int SEAL_TYPE_DYNAMIC_FEED_IMAGE = 3;
    /** 普通用户. */
    public static final int VIP_TYPE_LOSER = 1;

    /** 空间会员. */
    public static final int VIP_TYPE_QZONE_VIP = 2;
    
    /** 超级空间会员. */
    public static final int VIP_TYPE_SUPER_QZONE_VIP = 3;

    /** 印章组ID列名. */
    public static final String COLUMNS_SEAL_GROUP_ID = "gid";

    /** 印章类型列名. */
    public static final String COLUMNS_SEAL_TYPE = "st";

    /** 最后使用时间列名. */
    public static final String COLUMNS_SEAL_LAST_USED_TIME = "lut";

    /** 印章ID列名. */
    public static final String COLUMNS_SEAL_SEAL_ID = "sid";

    /** 印章主键列名. */
    public static final String COLUMNS_SEAL_ID = "id";

    /**
     * The row stores the key, both ids, the last-used time and the type as separate columns, and
     * packs every other field into one byte blob under this name.
     */
    private static final String COLUMNS_DATAS = "datas";

    /**
     * Stays null until setSealId or setGroupId receives a value different from the current one, so
     * a seal built with both ids left at 0 never gets a key.
     */
    private String sealKey;

    private int sealId;

    private PictureItem smallPicture;

    private PictureItem bigPicture;

    private PictureItem feedPicture;

    private int groupId;

    /** 会员类型. */
    private int vipType = VIP_TYPE_LOSER;

    private String extraInfo;

    private long lastUsedTime;

    private int sealType = SEAL_TYPE_STATIC;

    private String postProxy;
    
    private String title;

    private boolean enabled = true;
    
    private int showNewIcon;
    
    private long sortTime;
    
    private int category;
    
    private long musicId;

    public long getMusicId() {
        return musicId;
    }

    public void setMusicId(long musicId) {
        this.musicId = musicId;
    }

    public int getSealId() {
        return sealId;
    }

    public void setSealId(int sealId) {
        // The key is rebuilt only when the id actually changes, so setting the same id again
        // leaves any key stored by setSealKey in place.
        if (sealId != this.sealId) {
            this.sealId = sealId;
            updateSealKey();
        }
    }

    public PictureItem getSmallPicture() {
        return smallPicture;
    }

    public void setSmallPicture(PictureItem smallPicture) {
        this.smallPicture = smallPicture;
    }

    public PictureItem getBigPicture() {
        return bigPicture;
    }

    public void setBigPicture(PictureItem bigPicture) {
        this.bigPicture = bigPicture;
    }

    public PictureItem getFeedPicture() {
        return feedPicture;
    }
    
    public void setFeedPicture(PictureItem feedPicture) {
        this.feedPicture = feedPicture;
    }

    public int getGroupId() {
        return groupId;
    }
    
    
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setGroupId(int groupId) {
        if (groupId != this.groupId) {
            this.groupId = groupId;
            updateSealKey();
        }
    }

    private void updateSealKey() {
        // For groupId 3 and sealId 12 the key is "3_12"; for groupId 0 and sealId 5 it is "0_5".
        sealKey = Integer.toString(groupId) + "_" + Integer.toString(sealId);
    }

    public boolean isQzoneVip() {
        return vipType > VIP_TYPE_LOSER;
    }
    
    public boolean isSuperQzoneVip() {
        return vipType > VIP_TYPE_QZONE_VIP;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

    /** Whether the logged-in account may use this seal: a VIP seal needs the VIP level it names. */
    public boolean isAvailable() {
        // The super check runs first because a level-3 seal would also pass isQzoneVip. A level-3
        // seal needs login.isSuperVip(), a level-2 seal needs login.isQzoneVip(), and any other
        // level is open to everyone.
        com.syteria.common.account.LoginData login = com.syteria.common.account.LoginData.getInstance();
        if (isSuperQzoneVip()) {
            return login.isSuperVip();
        }
        if (isQzoneVip()) {
            return login.isQzoneVip();
        }
        return true;
    }

    /** Whether the account has signed in with this seal before (it has a last-used time). */
    public boolean isSigned() {
        // A seal from createFromPersonSeal has lastUsedTime 0, so it reads as not signed until
        // setLastUsedTime stores a positive time.
        return lastUsedTime > 0;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setLastUsedTime(long lastUsedTime) {
        this.lastUsedTime = lastUsedTime;
    }

    public long getLastUsedTime() {
        return lastUsedTime;
    }

    public int getSealType() {
        return sealType;
    }

    public void setSealType(int sealType) {
        this.sealType = sealType;
    }

    public boolean isDynamicSeal() {
        // Each check matches one type exactly, so a feed-image seal (3) does not count as dynamic.
        return sealType == SEAL_TYPE_DYNAMIC;
    }

    public boolean isDynamicFeedImage() {
        return sealType == SEAL_TYPE_DYNAMIC_FEED_IMAGE;
    }

    public String getPostProxy() {
        return postProxy;
    }

    public void setPostProxy(String postProxy) {
        this.postProxy = postProxy;
    }
    
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
    
    public String getSealKey() {
        return sealKey;
    }

    public void setSealKey(String sealKey) {
        // Replaces the key without touching groupId or sealId, so the key and the ids can disagree
        // until a changed id rebuilds the key; equals and hashCode follow the key.
        this.sealKey = sealKey;
    }

    public int getShowNewIcon() {
        return showNewIcon;
    }

    public void setShowNewIcon(int showNewIcon) {
        this.showNewIcon = showNewIcon;
    }

    public long getSortTime() {
        return sortTime;
    }

    public void setSortTime(long sortTime) {
        this.sortTime = sortTime;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    @Override
    public void writeTo(ContentValues value) {
        value.put(COLUMNS_SEAL_ID, sealKey);
        value.put(COLUMNS_SEAL_SEAL_ID, sealId);
        value.put(COLUMNS_SEAL_GROUP_ID, groupId);
        // The newly obtained Parcel is rewound to 0 before writing. After marshall copies its
        // bytes out, the Parcel is recycled, and the byte array stays usable.
        Parcel parcel = Parcel.obtain();
        parcel.setDataPosition(0);
        // The order of these writes defines the blob's layout; reading it back must take the same
        // values in the same order and with the same types.
        parcel.writeParcelable(smallPicture, 0);
        parcel.writeParcelable(bigPicture, 0);
        parcel.writeParcelable(feedPicture, 0);
        parcel.writeInt(vipType);
        parcel.writeString(extraInfo);
        parcel.writeString(postProxy);
        parcel.writeString(title);
        parcel.writeInt(showNewIcon);
        parcel.writeLong(sortTime);
        parcel.writeInt(category);
        parcel.writeLong(musicId);
        byte[] data = parcel.marshall();
        parcel.recycle();
        value.put(COLUMNS_DATAS, data);
        value.put(COLUMNS_SEAL_LAST_USED_TIME, lastUsedTime);
        value.put(COLUMNS_SEAL_TYPE, sealType);
    }

    /**
     * Same mapping as in SealGroup: limit 1 gives level 2, limit 2 gives level 3, and anything
     * else gives level 1.
     */
    private static int convertVipType(int vipLimit) {
        switch (vipLimit) {
            case 1:
                return VIP_TYPE_QZONE_VIP;
            case 2:
                return VIP_TYPE_SUPER_QZONE_VIP;
            default:
                return VIP_TYPE_LOSER;
        }
    }
    
    public static SealInfo createFromPersonSeal(PersonSeal personSeal, int groupId) {
        SealInfo sealInfo = null;
        if (personSeal != null) {
            sealInfo = new SealInfo();
            // sealId is set before groupId so the key is built from both: for id 5 in group 0, the
            // first call builds "0_5" and the second changes nothing.
            sealInfo.setSealId(personSeal.id);
            sealInfo.setGroupId(groupId);
            sealInfo.setVipType(convertVipType(personSeal.qzone_vip_limit));
            // A null image gives a null small picture, and the two checks below then leave
            // bigPicture and feedPicture null as well.
            sealInfo.setSmallPicture(SealModelUtil.createPictureItemFromSealImage(personSeal.image));
            if (personSeal.image != null) {
                sealInfo.setBigPicture(SealModelUtil.createPictureItemFromSealImageRich(personSeal.image.rich));
            }
            if (personSeal.image != null) {
              sealInfo.setFeedPicture(SealModelUtil.createPictureItemFromSealImageRich(personSeal.image.recommend));
            }
            // Any seal_type that is neither the static nor the dynamic value, unknown values
            // included, becomes SEAL_TYPE_DYNAMIC_FEED_IMAGE.
            if (personSeal.seal_type == SealType.static_seal.value()) {
                sealInfo.setSealType(SEAL_TYPE_STATIC);
            } else if  (personSeal.seal_type == SealType.dynamic_seal.value()){
                sealInfo.setSealType(SEAL_TYPE_DYNAMIC);
            } else{
                sealInfo.setSealType(SEAL_TYPE_DYNAMIC_FEED_IMAGE);
            }
            sealInfo.setCategory(personSeal.category);
            sealInfo.setPostProxy(personSeal.post_proxy);
            sealInfo.setTitle(personSeal.title);
            // The server's added_time becomes sortTime; lastUsedTime stays 0.
            sealInfo.setSortTime(personSeal.added_time);
            sealInfo.setShowNewIcon(personSeal.show_new_icon);
            sealInfo.setMusicId(personSeal.music_id);
        }
        return sealInfo;
    }

    @SuppressWarnings("unchecked")
    public static final DbCreator DB_CREATOR = new SealInfoDbCreator();

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Hashes the key alone to agree with equals: a null key hashes to 31, and two seals whose
        // keys are both null are equal.
        result = prime * result + ((sealKey == null) ? 0 : sealKey.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null) {
            return false;
        }
        // Uses getClass rather than instanceof, so a subclass instance never equals a plain
        // SealInfo, even with the same key.
        if (getClass() != object.getClass()) {
            return false;
        }
        SealInfo another = (SealInfo) object;
        if (sealKey == null) {
            if (another.sealKey != null) {
                return false;
            }
        } else if (!sealKey.equals(another.sealKey)) {
            return false;
        }
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final SealInfo copy() {
        try {
            // Relies on the class implementing Cloneable. If cloning throws
            // CloneNotSupportedException, the method returns null instead, so callers must check
            // the result.
            return (SealInfo) clone();
        } catch (CloneNotSupportedException e){
            return null;
        }
    }
    
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Unlike the row blob, the parcel carries sealKey, sealId, groupId, lastUsedTime and
        // sealType alongside the other fields, in a fixed order that any reader must follow;
        // selected is not written.
        out.writeString(sealKey);
        out.writeInt(sealId);
        out.writeParcelable(smallPicture, flags);
        out.writeParcelable(bigPicture, flags);
        out.writeParcelable(feedPicture, flags);
        out.writeInt(groupId);
        out.writeInt(vipType);
        out.writeString(extraInfo);
        out.writeLong(lastUsedTime);
        out.writeInt(sealType);
        out.writeString(postProxy);
        out.writeString(title);
        out.writeInt(showNewIcon);
        out.writeLong(sortTime);
        out.writeInt(category);
        out.writeLong(musicId);
    }
    
    public SealInfo() {
    }
    
    public static final Parcelable.Creator CREATOR = new SealInfoCreator();

    /** Chosen in the seal picker (not stored). */
    private transient boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
