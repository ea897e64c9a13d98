/*
 * Holds one tag as a database cache row. The factories build it from server TagInfo objects or
 * from a BusinessUGCTagInfo, and writeTo puts id, name and the number list, as a byte blob, under
 * the column names declared here.
 */
package com.syteria.permissionsetting.business;

import NS_MOBILE_TAGLIST.TagInfo;

import android.content.ContentValues;
import android.os.Parcel;

import cooperation.qzone.model.DbCacheData;

import java.util.ArrayList;

import unnamed.UGCTagCacheDataDbCreator;

/**
 * Tag缓存对象
 */
public class UGCTagCacheData extends DbCacheData {

    /** 标签ID字段 */
    public static final String TAG_ID = "tagId";
    /** 名称字段 */
    public static final String NAME = "name";
    /** UIN列表存储字段 */
    public static final String UIN_LIST = "uin_list";
    /** 标签表字段及类型定义 */
    public static final String TYPE_TAG_ID = "INTEGER", TYPE_NAME = "TEXT", TYPE_UIN_LIST = "BLOB";

    public static final DbCreator DB_CREATOR = new UGCTagCacheDataDbCreator();

    /** 标签ID号 */
    public long id;

    /** 标签名 */
    public String name;

    /** uin列表 */
    public ArrayList<Long> uinList;

    /**
     * 从Response转化
     */
    public static UGCTagCacheData createFromResponse(TagInfo data) {
        UGCTagCacheData result = new UGCTagCacheData();
        result.id = data.id;
        result.name = data.name;
        // The list is the TagInfo's own object, not a copy; data must not be null.
        result.uinList = data.uinList;
        return result;
    }

    /**
     * 从Response转化
     */
    public static ArrayList<UGCTagCacheData> createFromResponse(ArrayList<TagInfo> data) {
        ArrayList<UGCTagCacheData> result = new ArrayList<UGCTagCacheData>();
        // A null list gives an empty result.
        if (data != null) {
            for (TagInfo i : data) {
                result.add(createFromResponse(i));
            }
        }
        return result;
    }

    /**
     * 从BusinessUGCTagInfo转化
     */
    public static UGCTagCacheData createFromBusinessUGCTagInfo(BusinessUGCTagInfo data) {
        UGCTagCacheData cache = new UGCTagCacheData();
        cache.id = data.id;
        // Stores name, not displayName, so for a server tag without a name the joinNames label is
        // not cached.
        cache.name = data.name;
        cache.uinList = data.uinList;
        return cache;
    }

    @Override
    public void writeTo(ContentValues cv) {
        cv.put(TAG_ID, id);
        cv.put(NAME, name);
        // uin列表序列化为字节数组存储
        Parcel p = Parcel.obtain();
        p.writeList(uinList);
        byte[] arr = p.marshall();
        p.recycle();
        cv.put(UIN_LIST, arr);
    }
}
