/*
 * Converts location records between three data models using static, stateless methods: a Qzone
 * point of interest becomes an upload stPoi, a GpsV2 fix becomes a Qzone GPS record, and a
 * geocoding response becomes a GeoInfo. The GeoInfo address is the response's default name or is
 * built from its parts, and toGeoInfo reuses toQzoneGpsInfo for its coordinates.
 */
package com.syteria.util;

import FileUpload.stPoi;

import android.text.TextUtils;

import com.syteria.lbs.business.model.GetGeoInfoRspV2;
import com.syteria.lbs.business.model.GpsV2;

import cooperation.qzone.LbsData;

public class POIUtil
{
  /**
   * Returns null for null input; otherwise a missing name, address or id becomes an empty string,
   * and poi_x and poi_y are left unset when gps is absent.
   */
  public static stPoi toStPoi(LbsData.QzonePoiInfo paramQzonePoiInfo)
  {
    if (paramQzonePoiInfo == null)
      return null;
    stPoi localstPoi = new stPoi();
    if (paramQzonePoiInfo.gps != null)
    {
      // coordinates are stored in millionths of a degree
      localstPoi.poi_x = String.valueOf(paramQzonePoiInfo.gps.longitude / 1000000.0D);
      // For example, a latitude of 39904200 becomes the string "39.9042".
      localstPoi.poi_y = String.valueOf(paramQzonePoiInfo.gps.latitude / 1000000.0D);
    }
    localstPoi.poi_name = paramQzonePoiInfo.name;
    localstPoi.poi_address = paramQzonePoiInfo.address;
    localstPoi.poi_id = paramQzonePoiInfo.id;
    if (localstPoi.poi_name == null)
      localstPoi.poi_name = "";
    if (localstPoi.poi_address == null)
      localstPoi.poi_address = "";
    if (localstPoi.poi_id == null)
      localstPoi.poi_id = "";
    return localstPoi;
  }

  /**
   * Never returns null: a null GpsV2 yields a fresh record with nothing copied, and flag is set to
   * 0 only when a fix is copied, with coordinates left unscaled.
   */
  public static LbsData.QzoneGpsInfo toQzoneGpsInfo(GpsV2 paramGpsV2)
  {
    LbsData.QzoneGpsInfo localQzoneGpsInfo = new LbsData.QzoneGpsInfo();
    if (paramGpsV2 != null)
    {
      localQzoneGpsInfo.altitude = paramGpsV2.altitude;
      localQzoneGpsInfo.type = paramGpsV2.type;
      localQzoneGpsInfo.longitude = paramGpsV2.longitude;
      localQzoneGpsInfo.latitude = paramGpsV2.latitude;
      localQzoneGpsInfo.flag = 0;
    }
    return localQzoneGpsInfo;
  }

  /**
   * The gps is converted even when it is null, so a non-null result always carries a GPS record.
   */
  public static LbsData.GeoInfo toGeoInfo(GetGeoInfoRspV2 paramGetGeoInfoRspV2)
  {
    if ((paramGetGeoInfoRspV2 == null) || (paramGetGeoInfoRspV2.geoInfo == null))
      return null;
    LbsData.GeoInfo localGeoInfo = new LbsData.GeoInfo();
    if (!TextUtils.isEmpty(paramGetGeoInfoRspV2.geoInfo.defaultName))
    {
      localGeoInfo.address = paramGetGeoInfoRspV2.geoInfo.defaultName;
    }
    else
    {
      StringBuilder localStringBuilder = new StringBuilder();
      // country and province are only shown for places outside China
      boolean inChina = (TextUtils.isEmpty(paramGetGeoInfoRspV2.geoInfo.country)) || (paramGetGeoInfoRspV2.geoInfo.country.indexOf("中国") != -1);
      if (!inChina)
        localStringBuilder.append(paramGetGeoInfoRspV2.geoInfo.country);
      if ((!inChina) && (!TextUtils.isEmpty(paramGetGeoInfoRspV2.geoInfo.province)))
        localStringBuilder.append(paramGetGeoInfoRspV2.geoInfo.province);
      if (!TextUtils.isEmpty(paramGetGeoInfoRspV2.geoInfo.city))
        localStringBuilder.append(paramGetGeoInfoRspV2.geoInfo.city);
      if (!TextUtils.isEmpty(paramGetGeoInfoRspV2.geoInfo.district))
        localStringBuilder.append(paramGetGeoInfoRspV2.geoInfo.district);
      // Parts are joined with no separator, and town is used only when road is empty; for example,
      // city "A", district "B" and road "C" give "ABC".
      if (!TextUtils.isEmpty(paramGetGeoInfoRspV2.geoInfo.road))
        localStringBuilder.append(paramGetGeoInfoRspV2.geoInfo.road);
      else if (!TextUtils.isEmpty(paramGetGeoInfoRspV2.geoInfo.town))
        localStringBuilder.append(paramGetGeoInfoRspV2.geoInfo.town);
      localGeoInfo.address = localStringBuilder.toString();
    }
    localGeoInfo.gps = toQzoneGpsInfo(paramGetGeoInfoRspV2.gps);
    return localGeoInfo;
  }
}
