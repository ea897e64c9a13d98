/*
 * Keeps a tag's id, label and type without its member list so it can be passed as a Parcelable.
 * fromTagInfo fills it from a BusinessUGCTagInfo, and writeToParcel writes the three fields in
 * that order.
 */
package com.syteria.permissionsetting.business;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.SimpleUGCTagInfoCreator;

/**
 * 简单的标签信息对象：
 * 与BusinessUGCTagInfo相比，无uin列表
 */
public class SimpleUGCTagInfo implements Parcelable {
    /** 标签id */
    public long id;
    /** 标签名 */
    public String name;
    /** 类型 (BusinessUGCTagInfo.TYPE_*) */
    public int type;

    public SimpleUGCTagInfo() {}

    public static SimpleUGCTagInfo fromTagInfo(BusinessUGCTagInfo data) {
        SimpleUGCTagInfo result = new SimpleUGCTagInfo();
        result.id = data.id;
        // Takes displayName rather than name, so an unnamed tag keeps its joined member label;
        // data must not be null.
        result.name = data.displayName;
        result.type = data.type;
        return result;
    }

    /**
     * 实现了Parcelable接口，注意参数顺序和下面的CREATOR成员方法的参数保持一致
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<SimpleUGCTagInfo> CREATOR = new SimpleUGCTagInfoCreator();

}
