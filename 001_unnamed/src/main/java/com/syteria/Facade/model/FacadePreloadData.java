package com.syteria.Facade.model;

import android.content.ContentValues;

import com.syteria.component.cache.database.DbCacheData;

import unnamed.FacadePreloadDataCreator;

/**
 * One facade picture to have on disk before it is shown: its url and when it was asked for
 * (FacadePreloadService drops the oldest rows past 100).
 */
public class FacadePreloadData extends DbCacheData {

    public static final DbCreator<FacadePreloadData> DB_CREATOR = new FacadePreloadDataCreator();

    public static final String IMAGE_URL = "image_url";
    public static final String TIMESTAMP = "timestamp";

    public long timeStamp;
    public String imageUrl;

    public FacadePreloadData() {
    }

    public FacadePreloadData(long timeStamp, String imageUrl) {
        this.timeStamp = timeStamp;
        this.imageUrl = imageUrl;
    }

    @Override
    public void writeTo(ContentValues values) {
        values.put(IMAGE_URL, this.imageUrl);
        values.put(TIMESTAMP, Long.valueOf(this.timeStamp));
    }
}
