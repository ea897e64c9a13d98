/*
 * Holds one entry of the tag list: a server tag, a friend group, a list of numbers, or one of the
 * fixed entries for a new tag, the "my QQ groups" entry and the loading hint. The static factories
 * turn TagInfo, BusinessGroupInfo or number strings into this form and set type so callers can
 * tell the entries apart. When a tag has no name, joinNames builds a label from up to six of its
 * members. Instances are passed between components as a Parcelable.
 */
package com.syteria.permissionsetting.business;

import NS_MOBILE_TAGLIST.TagInfo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.syteria.proxy.feedcomponent.adapter.FeedDataNickNameHelper;

import java.util.ArrayList;

import unnamed.BusinessUGCTagInfoCreator;

/**
 * 经过处理的标签信息对象：由服务器返回的TagInfo和GroupInfo封装
 */
public class BusinessUGCTagInfo implements Parcelable {
    /** 服务器标签 */
    public static final int TYPE_TAG_LIST      = 1;
    /** QQ分组信息 */
    public static final int TYPE_GROUP         = 2;
    /** 代表新建标签 */
    public static final int TYPE_NEW_TAG       = 4;
    /** 按QQ号码返回 */
    public static final int TYPE_UIN_LIST      = 5;
    /** 我的QQ分组 */
    public static final int TYPE_MY_QQ_GROUP   = 6;
    /** 获取QQ分组标签中 */
    public static final int TYPE_LOADING       = 7;
    
    /** 标签id */
    public long id;
    /** 标签名 */
    public String name;
    /** 显示名 */
    public String displayName;
    /** 用户数量 */
    public int uinCount;
    /** QQ号码数组 */
    public ArrayList<Long> uinList;
    /** 类型 (TYPE_*) */
    public int type;
    /** 是否选中 */
    public boolean checked;
    
    /** 是否隐藏标签 */
    public boolean hidden = false;
    
    /** 备注名 */
    public String remark;

    /** The local key of a tag being created, until the server's answer gives it its id. */
    public String clientKey;

    /** Shown marked in the list (the tag the user just made or picked). */
    public boolean isMarked;

    /** The placeholder row shown while tags load. */
    public boolean isLoading() {
        // Compares type only, so any entry with TYPE_LOADING counts, not just LOADING_TAG.
        return type == TYPE_LOADING;
    }

    /** 用于标识新建Tag */
    public static final BusinessUGCTagInfo NEW_TAG = new BusinessUGCTagInfo();
    static {
        // Each of these four constants is one shared instance, so setting checked or another field
        // on it changes it everywhere it is used.
        NEW_TAG.id = 0;
        NEW_TAG.displayName = "新建";
        NEW_TAG.type = TYPE_NEW_TAG;
        NEW_TAG.checked = false;
    }
    /** 空标签信息对象（无用户） */
    public static final BusinessUGCTagInfo EMPTY_TAG = new BusinessUGCTagInfo();
    static {
        // type stays at the default 0, which matches no TYPE_ constant, and uinList is an empty
        // list rather than null.
        EMPTY_TAG.id = 0;
        EMPTY_TAG.displayName = "";
        EMPTY_TAG.uinList = new ArrayList<Long>();
        EMPTY_TAG.checked = false;
    }
    /** 我的QQ分组信息对象（无用户） */
    public static final BusinessUGCTagInfo MY_QQ_GROUP_TAG = new BusinessUGCTagInfo();
    static {
        MY_QQ_GROUP_TAG.id = 0;
        MY_QQ_GROUP_TAG.displayName = "我的QQ分组";
        MY_QQ_GROUP_TAG.type = TYPE_MY_QQ_GROUP;
        MY_QQ_GROUP_TAG.checked = false;
    }
    /** 加载标签中提示 */
    public static final BusinessUGCTagInfo LOADING_TAG = new BusinessUGCTagInfo();
    static {
        LOADING_TAG.id = 0;
        LOADING_TAG.displayName = "正在加载标签及QQ分组";
        LOADING_TAG.type = TYPE_LOADING;
        LOADING_TAG.checked = false;
    }

    /**
     * Null input gives null. uinList is the same object as data.uinList, and uinCount is its size
     * at this moment. displayName is the name, or the joinNames label when the name is null or
     * empty, so an unnamed tag with 8 members shows 6 names.
     */
    public static BusinessUGCTagInfo fromTagInfo(TagInfo data) {
        BusinessUGCTagInfo result = null;
        if (data != null) {
            result = new BusinessUGCTagInfo();
            result.id = data.id;
            result.name = data.name;
            result.uinList = data.uinList;
            result.uinCount = data.uinList.size();
            result.type = TYPE_TAG_LIST;
            result.checked = false;
            result.hidden = false;
            if (TextUtils.isEmpty(result.name)) {
                result.displayName = joinNames(result.uinList);
            } else {
                result.displayName = result.name;
            }
        }
        return result;
    }

    /**
     * Null input gives null. uinCount comes from friendCount, not from uinList, so after
     * BusinessGroupInfo.fromGroupInfo it can be 5 while the list is empty.
     */
    public static BusinessUGCTagInfo fromGroupInfo(BusinessGroupInfo data) {
        BusinessUGCTagInfo result = null;
        if (data != null) {
            result = new BusinessUGCTagInfo();
            result.id = data.groupId;
            result.name = data.groupName;
            result.displayName = data.groupName;
            result.uinList = data.uinList;
            result.uinCount = data.friendCount;
            result.type = TYPE_GROUP;
            result.checked = false;
        }
        return result;
    }

    /**
     * Null or empty input gives null. A string that is not a decimal long makes Long.parseLong
     * throw NumberFormatException. Unlike the other factories, the result starts checked and its
     * name is the joinNames label, so ["10001", "10002"] gives two names joined by '、'.
     */
    public static BusinessUGCTagInfo fromUinStrings(ArrayList<String> strings) {
        BusinessUGCTagInfo result = null;
        if (strings != null && strings.size() >= 1) {
            result = new BusinessUGCTagInfo();
            result.id = 0;
            ArrayList<Long> uinlist = new ArrayList<Long>();
            for (String s : strings) {
                uinlist.add(Long.parseLong(s));
            }
            result.name = joinNames(uinlist);
            result.displayName = result.name;
            result.uinList = uinlist;
            result.uinCount = result.uinList.size();
            result.type = TYPE_UIN_LIST;
            result.checked = true;
        }
        return result;
    }

    /**
     * 用前6个号码的昵称（无昵称时用号码）拼接显示名
     */
    public static String joinNames(ArrayList<Long> uinlist) {
        if (uinlist == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        // Caps the count at 6: 8 numbers give 6 names and 5 separators, and an empty list gives an
        // empty string.
        int count = uinlist.size() > 6 ? 6 : uinlist.size();
        boolean firstItem = true;
        for (int i = 0; i < count; i++) {
            String name = String.valueOf(uinlist.get(i));
            // A null or empty nickname leaves the decimal number in the label.
            String remark = FeedDataNickNameHelper.getInstance().getNickName(name);
            if (!TextUtils.isEmpty(remark)) {
                name = remark;
            }
            if (!firstItem) {
                builder.append('、');
            }
            builder.append(name);
            firstItem = false;
        }
        return builder.toString();
    }

    public void toggleChecked() {
        this.checked = !this.checked;
    }

    /**
     * 实现了Parcelable接口，注意参数顺序和下面的CREATOR成员方法的参数保持一致
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The written order is id, name, displayName, uinCount, uinList, type, checked, remark,
        // hidden; clientKey and isMarked are not written.
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.displayName);
        dest.writeInt(this.uinCount);
        dest.writeSerializable(this.uinList);
        dest.writeInt(this.type);
        dest.writeInt(this.checked ? 1 : 0);

        dest.writeString(this.remark);
        dest.writeInt(this.hidden ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<BusinessUGCTagInfo> CREATOR = new BusinessUGCTagInfoCreator();

    /**
     * 判断是否有备注名
     */
    public boolean hasRemark() {
        // None of the factories here sets remark, so this is false until a caller assigns it.
        return !TextUtils.isEmpty(remark);
    }
}
