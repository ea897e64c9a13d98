/*
 * Holds one cache row: a URL key code and a timestamp. writeTo copies both into ContentValues, and
 * DB_CREATOR is the creator the cache uses for this type.
 */
package com.syteria.util.image;

import android.content.ContentValues;

import cooperation.qzone.model.DbCacheData;

import unnamed.PreDImgUrlCacheDataCreator;

public class PreDImgUrlCacheData extends DbCacheData
{
    private static final int DB_VERSION = 1;
    public static final String URL_KEY_CODE = "url_key_code";
    public static final String TIME_STAMP = "time_stamp";

    public static final DbCreator DB_CREATOR = new PreDImgUrlCacheDataCreator();

    public int urlKeyCode = 0;
    public long timeStamp = 0;

    public PreDImgUrlCacheData()
    {
    }

    public PreDImgUrlCacheData(int keycode, long time)
    {
        urlKeyCode = keycode;
        timeStamp = time;
    }

    @Override
    public void writeTo(ContentValues values)
    {
        // The column constants are used as the ContentValues keys, so renaming one changes the
        // stored column.
        values.put(URL_KEY_CODE, urlKeyCode);
        values.put(TIME_STAMP, timeStamp);
    }
}
