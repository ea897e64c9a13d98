/*
 * Row model for a cached video-adapter response. createFromResponse copies the type, data and
 * original URL from the server reply, and writeTo stores them under the column names declared
 * here.
 */
package com.syteria.proxy.feedcomponent.model;

import NS_MOBILE_EXTRA.mobile_video_adapter_rsp;

import android.content.ContentValues;

import com.syteria.component.cache.database.DbCacheData;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

import unnamed.VideoDataDbCreator;

public class BusinessAdaptVideoData extends DbCacheData {

    /**
     * writeTo uses these column names as ContentValues keys, and the TYPE_ constants below give
     * each column's SQL type.
     */
    public static final String VIDEOTYPE = "videotype";
    public static final String VIDEODATA = "videoData";
    public static final String EXTRAURL = "extraUrl";

    public static final DbCacheData.DbCreator<BusinessAdaptVideoData> DB_CREATOR = new VideoDataDbCreator();
    /**
     * The type column is declared UNIQUE, so a table built with these types keeps at most one row
     * per video type.
     */
    public static final String TYPE_VIDEOTYPE = "INTEGER UNIQUE";
    public static final String TYPE_VIDEODATA = "TEXT";
    public static final String TYPE_EXTRAURL = "TEXT";

    public int videotype;
    public String videoData;
    public String extraUrl;

    public BusinessAdaptVideoData() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }


    /**
     * response must not be null; its fields are copied without any checks.
     */
    public static BusinessAdaptVideoData createFromResponse(mobile_video_adapter_rsp response) {
        BusinessAdaptVideoData result = new BusinessAdaptVideoData();
        result.videotype = response.iType;
        result.videoData = response.strData;
        result.extraUrl = response.strOrgUrl;
        return result;
    }

    @Override
    public void writeTo(ContentValues contentValues) {
        contentValues.put(VIDEOTYPE, videotype);
        contentValues.put(VIDEODATA, videoData);
        contentValues.put(EXTRAURL, extraUrl);
    }
}
