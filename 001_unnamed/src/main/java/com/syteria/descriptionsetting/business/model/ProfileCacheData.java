package com.syteria.descriptionsetting.business.model;

import NS_MOBILE_EXTRA.s_profile_for_set;

import android.content.ContentValues;
import android.database.Cursor;

import com.syteria.component.cache.database.DbCacheData;

/**
 * Cache row of a user's profile as the description settings show it: the space description
 * (one row per user).
 */
public class ProfileCacheData extends DbCacheData {
    public static final String UIN = "uin";
    public static final String QZONEDESC = "qzonedesc";

    public static final DbCacheData.DbCreator<ProfileCacheData> DB_CREATOR = new DbCacheData.DbCreator<ProfileCacheData>() {
        @Override
        public DbCacheData.Structure[] getStructure() {
            return new DbCacheData.Structure[]{
                new DbCacheData.Structure(UIN, "INTEGER UNIQUE"),
                new DbCacheData.Structure(QZONEDESC, "TEXT")};
        }

        @Override
        public ProfileCacheData createFromCursor(Cursor cursor) {
            ProfileCacheData data = new ProfileCacheData();
            data.uin = cursor.getLong(cursor.getColumnIndex(UIN));
            data.qzonedesc = cursor.getString(cursor.getColumnIndex(QZONEDESC));
            return data;
        }

        @Override
        public int getVersion() {
            return 1;
        }
    };

    public long uin;
    /** The space's description. */
    public String qzonedesc = "";

    public ProfileCacheData() {
    }

    /** The profile of the given user as the server sent it. */
    public static ProfileCacheData createFromResponse(long uin, s_profile_for_set profile) {
        ProfileCacheData data = new ProfileCacheData();
        data.uin = uin;
        if (profile != null && profile.qzonedesc != null) {
            data.qzonedesc = profile.qzonedesc;
        }
        return data;
    }

    /** The profile as the server takes it back, for saving a change. */
    public static s_profile_for_set changeToResponse(ProfileCacheData data) {
        s_profile_for_set profile = new s_profile_for_set();
        if (data != null && data.qzonedesc != null) {
            profile.qzonedesc = data.qzonedesc;
        }
        return profile;
    }

    @Override
    public void writeTo(ContentValues values) {
        values.put(UIN, Long.valueOf(this.uin));
        values.put(QZONEDESC, this.qzonedesc);
    }
}
