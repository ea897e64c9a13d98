/*
 * Wraps one user's facade as a database row: the uin goes in its own column and the whole
 * FacadeCacheData is flattened through a Parcel into a blob column.
 */
package com.syteria.Facade.model;

import android.content.ContentValues;
import android.os.Parcel;

import com.syteria.common.parcelable.ParcelableWrapper;
import com.syteria.component.cache.database.DbCacheData;

import unnamed.UserFacadeCacheDataCreator;

/**
 * The cached facade of one user: a row of the uin and the FacadeCacheData marshalled into a blob.
 */
public class UserFacadeCacheData extends DbCacheData {

    public static final DbCreator<UserFacadeCacheData> DB_CREATOR = new UserFacadeCacheDataCreator();

    public static final String UIN = "uin";
    public static final String CATE = "cate";

    public long mUin;
    public FacadeCacheData mFacadeCacheData;

    public UserFacadeCacheData() {
    }

    public UserFacadeCacheData(long uin, FacadeCacheData data) {
        this.mUin = uin;
        this.mFacadeCacheData = data;
    }

    @Override
    public void writeTo(ContentValues values) {
        values.put(UIN, Long.valueOf(this.mUin));
        // A row without a facade gets only its uin column, and getCacheData treats such a row as
        // having no facade.
        if (this.mFacadeCacheData != null) {
            Parcel parcel = Parcel.obtain();
            ParcelableWrapper.writeToParcel(parcel, 0, this.mFacadeCacheData);
            // marshall must come before recycle, because recycle hands the parcel back to the pool
            // and its bytes can no longer be read.
            values.put(CATE, parcel.marshall());
            parcel.recycle();
        }
    }
}
