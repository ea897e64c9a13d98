package com.syteria.permissionsetting.business;

import android.content.ContentValues;

import com.syteria.component.cache.database.DbCacheData;

import unnamed.SimpleUserDataDbCreator;

/**
 * A user of a permission list (the excluded or blocked friends): uin and nickname. One row per
 * uin in the list's cache table (columns "uin" and "nickname").
 */
public class BusinessSimpleUserData extends DbCacheData {
    public static final DbCacheData.DbCreator DB_CREATOR = new SimpleUserDataDbCreator();

    public long uin;
    public String nickname;

    public BusinessSimpleUserData(long uin, String nickname) {
        this.uin = uin;
        this.nickname = nickname;
    }

    @Override
    public void writeTo(ContentValues values) {
        values.put("uin", Long.valueOf(uin));
        values.put("nickname", nickname);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BusinessSimpleUserData && ((BusinessSimpleUserData) o).uin == uin;
    }

    @Override
    public int hashCode() {
        return (int) (uin ^ (uin >>> 32));
    }
}
