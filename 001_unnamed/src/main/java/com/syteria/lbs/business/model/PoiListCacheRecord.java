package com.syteria.lbs.business.model;

import LBS_V2_PROTOCOL.GPS_V2;
import LBS_V2_PROTOCOL.GetGeoInfoRsp_V2;

import android.content.ContentValues;
import android.util.Base64;

import com.syteria.component.cache.database.DbCacheData;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.PoiListCacheDbCreator;

/**
 * A cached list of places around a position: the position (GPS_V2), the places (PoiInfo_V2), the
 * page's attach info and the geo reply. The objects are kept as text columns: each serialised and
 * Base64-encoded (convertObjToString / convertObjFromString).
 */
public class PoiListCacheRecord extends DbCacheData {
    public static final String GPS = "gps";
    public static final String GPS_TYPE = "text";

    public static final cooperation.qzone.model.DbCacheData.DbCreator DB_CREATOR = new PoiListCacheDbCreator();

    public GPS_V2 gps;
    public List poiList;
    public String poiAttachInfo;
    public GetGeoInfoRsp_V2 geoInfoRsp;
    public int weight;
    public long timestamp;

    public PoiListCacheRecord() {
    }

    public PoiListCacheRecord(GPS_V2 gps, List poiList, String attachInfo) {
        this.gps = gps;
        this.poiList = poiList;
        this.poiAttachInfo = attachInfo;
        this.timestamp = System.currentTimeMillis();
    }

    /** A serialisable object as Base64 text; null for null or an object that cannot be written. */
    public static String convertObjToString(Object obj) {
        if (obj == null) {
            return null;
        }
        try {
            Object value = obj instanceof List && !(obj instanceof Serializable) ? new ArrayList((List) obj) : obj;
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    /** The object written by convertObjToString; null for null or unreadable text. */
    public static Object convertObjFromString(String text) {
        if (text == null || text.length() == 0) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void writeTo(ContentValues values) {
        values.put(GPS, convertObjToString(gps));
        values.put("poiList", convertObjToString(poiList));
        values.put("poiList_attachinfo", poiAttachInfo);
        values.put("currPoi", convertObjToString(geoInfoRsp));
        values.put("weight", Integer.valueOf(weight));
        values.put("timestamp1", Long.valueOf(timestamp));
    }
}
