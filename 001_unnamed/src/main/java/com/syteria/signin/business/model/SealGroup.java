/*
 * Describes one group of seals and moves it between three forms. createFromGroupInfo builds it
 * from the server's GetSealGroup record, writeToParcel and the Parcel constructor pass it through
 * a Parcel, and writeTo fills a ContentValues row for the database cache that DbCacheData and
 * DB_CREATOR serve. convertVipType turns the server's vip limit into a local level, which
 * isQzoneVip and isSuperQzoneVip then read. Identity rests on groupId alone through equals and
 * hashCode, so two objects with the same id but different names or icons count as the same group
 * in sets and maps.
 */
package com.syteria.signin.business.model;

import NS_MOBILE_OPERATION.GetSealGroup;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.common.business.model.PictureItem;

import cooperation.qzone.model.DbCacheData;

import unnamed.SealGroupDbCreator;
import unnamed.SealGroupCreator;

/**
 * 印章分组信息.
 *
 */
public class SealGroup extends DbCacheData implements Parcelable {

    /**
     * 普通用户
     */
    public static final int VIP_TYPE_LOSER = 1;

    /**
     * 空间会员
     */
    public static final int VIP_TYPE_QZONE_VIP = 2;

    /**
     * 超级空间会员
     */
    public static final int VIP_TYPE_SUPER_QZONE_VIP = 3;

    /**
     * Column names for the cached row; a row written under these names has to be read back under
     * the same names.
     */
    private static final String COLUMNS_GROUP_NAME = "gn";

    private static final String COLUMNS_NORMAL_ICON = "ni";

    private static final String COLUMNS_SELECTED_ICON = "si";

    private static final String COLUMNS_QZONE_VIP = "qv";

    private static final String COLUMNS_COVER_URL = "cu";

    /**
     * 印章组描述.
     */
    private String description;
    
    /**
     * 描述图片.
     */
    private PictureItem descImage;

    /**
     * 添加的时间.
     */
    private long addedTime;

    /**
     * 是否显示有new图标.
     */
    private int showNewIcon;

    /**
     * 印章数量
     */
    private int sealCounts;

    /** 印章组ID列名. */
    public static final String COLUMNS_GROUP_ID = "gid";

    private static final String COLUMNS_SHOW_NEW_ICON = "sh";
    
    private static final String COLUMNS_SEAL_COUNTS = "sc";
    
    /**
     * Starts at VIP_TYPE_LOSER, so a group that is never given a level fails both vip checks.
     */
    private int vipType = VIP_TYPE_LOSER;

    private int groupId;

    private String groupName;

    private String coverUrl;

    private String selectedIcon;

    private String normalIcon;

    /**
     * position and sortIndex are in neither the parcel nor the ContentValues row, so they come
     * back as 0 when the group is rebuilt from either.
     */
    private int position;

    private int sortIndex;

    /**
     * Drawable ids of a group the client draws itself (not sent by the server, not stored): the
     * tab icon when selected and when not; 0 when the group's icons come from its urls.
     */
    private transient int iconResId;

    private transient int inactiveIconResId;

    public int getIconResId() {
        return iconResId;
    }

    public int getInactiveIconResId() {
        return inactiveIconResId;
    }

    /**
     * Takes the inactive icon first and the active icon second, the reverse of the getter order
     * above; swapping the arguments swaps the two tab states.
     */
    public void setIconResIds(int inactiveIconResId, int iconResId) {
        this.inactiveIconResId = inactiveIconResId;
        this.iconResId = iconResId;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    /**
     * Levels rise 1 < 2 < 3, so a super vip group (3) also passes this check; code that must tell
     * the two apart has to test isSuperQzoneVip first.
     */
    public boolean isQzoneVip() {
        return vipType > VIP_TYPE_LOSER;
    }
    
    public boolean isSuperQzoneVip() {
        return vipType > VIP_TYPE_QZONE_VIP;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

    public String getSelectedIcon() {
        return selectedIcon;
    }

    public void setSelectedIcon(String selectedIcon) {
        this.selectedIcon = selectedIcon;
    }

    public String getNormalIcon() {
        return normalIcon;
    }

    public void setNormalIcon(String normalIcon) {
        this.normalIcon = normalIcon;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    /**
     * Server limit 1 gives VIP_TYPE_QZONE_VIP (2), limit 2 gives VIP_TYPE_SUPER_QZONE_VIP (3), and
     * 0, negative or unknown values fall back to VIP_TYPE_LOSER (1).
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

    /**
     * Returns null, not an empty group, for null input. The seal count comes from the caller
     * rather than the record, the gray icon becomes the normal icon, and the plain icon becomes
     * the selected icon.
     */
    public static SealGroup createFromGroupInfo(GetSealGroup groupInfo, int sealCounts) {
        SealGroup sealGroup = null;
        if (groupInfo != null) {
            sealGroup = new SealGroup();
            sealGroup.setGroupId(groupInfo.group_id);
            sealGroup.setGroupName(groupInfo.group_name);
            sealGroup.setCoverUrl(groupInfo.thumbnail);
            sealGroup.setSelectedIcon(groupInfo.icon);
            sealGroup.setNormalIcon(groupInfo.icon_gray);
            sealGroup.setVipType(convertVipType(groupInfo.qzone_vip_limit));
            sealGroup.setDescription(groupInfo.desc);
            // A null desc_img yields a null descImage, because the helper returns null for null
            // input.
            sealGroup.setDescImage(SealModelUtil.createPictureItemFromSealImageRich(groupInfo.desc_img));
            sealGroup.setAddedTime(groupInfo.added_time);
            sealGroup.setShowNewIcon(groupInfo.show_new_icon);
            sealGroup.setSealCounts(sealCounts);
        }
        return sealGroup;
    }

    public SealGroup() {
    }
    
    /**
     * Reads the fields in exactly the order writeToParcel writes them; a new field must go in the
     * same place in both, or every later value is read as the wrong type.
     */
    public SealGroup(Parcel in) {
        groupId = in.readInt();
        groupName = in.readString();
        coverUrl = in.readString();
        vipType = in.readInt();
        selectedIcon = in.readString();
        normalIcon = in.readString();
        description = in.readString();
        // This class's loader is used to find PictureItem's creator; a null written by
        // writeParcelable reads back as null.
        descImage = in.readParcelable(getClass().getClassLoader());
        addedTime = in.readLong();
        showNewIcon = in.readInt();
        sealCounts = in.readInt();
    }

    public static final Parcelable.Creator CREATOR = new SealGroupCreator(); 
    
    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(groupId);
        out.writeString(groupName);
        out.writeString(coverUrl);
        out.writeInt(vipType);
        out.writeString(selectedIcon);
        out.writeString(normalIcon);
        out.writeString(description);
        out.writeParcelable(descImage, flags);
        out.writeLong(addedTime);
        out.writeInt(showNewIcon);
        out.writeInt(sealCounts);
    }

    @SuppressWarnings("unchecked")
    public static final DbCreator DB_CREATOR = new SealGroupDbCreator();

    @Override
    public void writeTo(ContentValues value) {
        // The row holds only the id, name, cover, vip level, both icons, the new-icon flag and the
        // seal count; description, descImage and addedTime go into the parcel but not here.
        value.put(COLUMNS_GROUP_ID, groupId);
        value.put(COLUMNS_GROUP_NAME, groupName);
        value.put(COLUMNS_COVER_URL, coverUrl);
        value.put(COLUMNS_QZONE_VIP, vipType);
        value.put(COLUMNS_SELECTED_ICON, selectedIcon);
        value.put(COLUMNS_NORMAL_ICON, normalIcon);
        value.put(COLUMNS_SHOW_NEW_ICON, showNewIcon);
        value.put(COLUMNS_SEAL_COUNTS, sealCounts);
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof SealGroup)) {
            return false;
        }
        SealGroup another = (SealGroup) object;
        // Compares ids only; the instanceof test rejects null and lets subclasses match as well.
        return groupId == another.groupId;
    }
    
    
    /*
     * (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Hashes only groupId to stay consistent with equals: for groupId 7 the result is 31 * 1 +
        // 7 = 38.
        result = prime * result + groupId;
        return result;
    }

    /**
     * 获取描述
     *
     * @return
     */
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public PictureItem getDescImage() {
        return descImage;
    }

    public void setDescImage(PictureItem descImage) {
        this.descImage = descImage;
    }

    /**
     * 获取添加时间.
     *
     * @return
     */
    public long getAddedTime() {
        return addedTime;
    }

    public void setAddedTime(long addedTime) {
        this.addedTime = addedTime;
    }

    /**
     * 获取是否显示新图标.
     *
     * @return
     */
    public int getShowNewIcon() {
        return showNewIcon;
    }

    /**
     * 设置是否显示新图标.
     *
     * @param showNewIcon
     */
    public void setShowNewIcon(int showNewIcon) {
        this.showNewIcon = showNewIcon;
    }

    public int getSealCounts() {
        return sealCounts;
    }

    public void setSealCounts(int sealCounts) {
        this.sealCounts = sealCounts;
    }
}
