/*
 * A cached database row built from a video adapter reply. Each stored field is paired with a
 * column-name constant and a column-type constant. createFromResponse fills the fields from the
 * reply, and writeTo copies them into ContentValues under those names.
 */
package com.syteria.common.business.model;

import NS_MOBILE_EXTRA.mobile_video_adapter_rsp;

import android.content.ContentValues;

import cooperation.qzone.model.DbCacheData;

import unnamed.BusinessAdaptVideoDataCreator;

public class BusinessAdaptVideoData extends DbCacheData{
	public static final DbCacheData.DbCreator DB_CREATOR = new BusinessAdaptVideoDataCreator();
	public static final String VIDEOTYPE = "videotype";
	/**
	 * The video type column is declared unique, so the type keys the row and there is at most one
	 * cached entry per type.
	 */
	public static final String TYPE_VIDEOTYPE = "INTEGER UNIQUE";
    public int videoType ;
    public static final String VIDEODATA = "videoData";
	public static final String TYPE_VIDEODATA = "TEXT";
    public String videoData;
    public static final String EXTRAURL = "extraUrl";
	public static final String TYPE_EXTRAURL = "TEXT";
    public String extraUrl;
    public BusinessAdaptVideoData()
    {
    }
    
    public static BusinessAdaptVideoData createFromResponse(mobile_video_adapter_rsp rsp)
    {
    	BusinessAdaptVideoData data = new BusinessAdaptVideoData();
		data.videoType = rsp.iType;
		data.videoData = rsp.strData;
		data.extraUrl = rsp.strOrgUrl;
        return data;
    }    
    
    /**
     * Each key must be one of the column-name constants above so that the values land in the
     * declared columns.
     */
    public void writeTo(ContentValues values) {
    	values.put(VIDEOTYPE, this.videoType);
        values.put(VIDEODATA, this.videoData);
        values.put(EXTRAURL, this.extraUrl);
	}
}
