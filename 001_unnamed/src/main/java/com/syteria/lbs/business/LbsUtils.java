/*
 * Converts location data between the app's cell, Wi-Fi and GPS models and the LBS_V2_PROTOCOL wire
 * types, and turns protocol geo replies into display addresses. It also reads the current cell
 * tower from the telephony service and measures great-circle distance between scaled coordinates.
 * It reads the geo cache lifetime from configuration and flattens Parcelables to and from bytes.
 * All methods are static and keep no state; the geo cache manager relies on the distance,
 * lifetime, validity and geo conversion helpers.
 */
package com.syteria.lbs.business;

import LBS_V2_PROTOCOL.Cell_V2;
import LBS_V2_PROTOCOL.GPS_V2;
import LBS_V2_PROTOCOL.GeoInfo_V2;
import LBS_V2_PROTOCOL.GetGeoInfoRsp_V2;
import LBS_V2_PROTOCOL.Wifi_V2;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;

import com.syteria.lbs.api.model.CellInfo;
import com.syteria.lbs.api.model.WifiInfo;

import common.config.service.QzoneConfig;

import cooperation.qzone.LbsData;

public class LbsUtils
{
  public static Cell_V2 convertCell(CellInfo cellInfo)
  {
    Cell_V2 cell;
    if (cellInfo == null)
    {
      cell = null;
    }
    else
    {
      cell = new Cell_V2();
      // MCC and MNC are narrowed to short for the protocol, so only their low 16 bits survive.
      cell.shMcc = (short)cellInfo.mcc;
      cell.shMnc = (short)cellInfo.mnc;
      cell.iLac = cellInfo.lac;
      cell.iCellId = cellInfo.cellId;
      cell.iRssi = cellInfo.rssi;
      cell.dStationLat = cellInfo.stationLat;
      cell.dStationLon = cellInfo.stationLon;
    }
    return cell;
  }

  /**
   * Reverse of convertCell; null in gives null out.
   */
  public static CellInfo covertToCellInfo(Cell_V2 cell)
  {
    CellInfo cellInfo;
    if (cell == null)
    {
      cellInfo = null;
    }
    else
    {
      cellInfo = new CellInfo();
      cellInfo.mcc = cell.shMcc;
      cellInfo.mnc = cell.shMnc;
      cellInfo.lac = cell.iLac;
      cellInfo.cellId = cell.iCellId;
      cellInfo.rssi = cell.iRssi;
      cellInfo.stationLat = cell.dStationLat;
      cellInfo.stationLon = cell.dStationLon;
    }
    return cellInfo;
  }

  public static Wifi_V2 convertWifi(WifiInfo wifiInfo)
  {
    Wifi_V2 wifi;
    if (wifiInfo == null)
    {
      wifi = null;
    }
    else
    {
      wifi = new Wifi_V2();
      wifi.strMac = wifiInfo.mac;
      wifi.iRssi = wifiInfo.rssi;
    }
    return wifi;
  }

  public static LbsData.QzoneGpsInfo convertGps(GPS_V2 gps)
  {
    // Never returns null: with no GPS input the caller gets an instance with its default values,
    // and accuracy is set to 0 whatever the input.
    LbsData.QzoneGpsInfo gpsInfo = new LbsData.QzoneGpsInfo();
    if (gps != null)
    {
      gpsInfo.alt = gps.iAlt;
      gpsInfo.gpsType = gps.eType;
      gpsInfo.lon = gps.iLon;
      gpsInfo.lat = gps.iLat;
      gpsInfo.accuracy = 0;
    }
    return gpsInfo;
  }

  public static LbsData.GeoInfo convertGeo(GeoInfo_V2 geo)
  {
    if (geo == null)
      return null;
    LbsData.GeoInfo geoInfo = new LbsData.GeoInfo();
    // A non-empty default name wins outright; otherwise the address is joined from parts with no
    // separators, so city A and district B give AB, while a foreign country C with province P,
    // city A and district B gives CPAB.
    if (!TextUtils.isEmpty(geo.strDefaultName))
    {
      geoInfo.address = geo.strDefaultName;
    }
    else
    {
      StringBuilder builder = new StringBuilder();
      // Country and province are only shown for places outside China.
      boolean foreign = false;
      if ((!TextUtils.isEmpty(geo.strCountry)) && (geo.strCountry.indexOf("中国") == -1))
      {
        foreign = true;
        builder.append(geo.strCountry);
      }
      if ((foreign) && (!TextUtils.isEmpty(geo.strProvince)))
        builder.append(geo.strProvince);
      if (!TextUtils.isEmpty(geo.strCity))
        builder.append(geo.strCity);
      if (!TextUtils.isEmpty(geo.strDistrict))
        builder.append(geo.strDistrict);
      geoInfo.address = builder.toString();
    }
    return geoInfo;
  }

  /**
   * Unlike the GeoInfo_V2 overload, this one also appends the road, or the town when the road is
   * empty, and attaches the converted GPS, which is set even when the default name is used.
   */
  public static LbsData.GeoInfo convertGeo(GetGeoInfoRsp_V2 response)
  {
    if ((response == null) || (response.stGeoInfo == null))
      return null;
    LbsData.GeoInfo geoInfo = new LbsData.GeoInfo();
    if (!TextUtils.isEmpty(response.stGeoInfo.strDefaultName))
    {
      geoInfo.address = response.stGeoInfo.strDefaultName;
    }
    else
    {
      StringBuilder builder = new StringBuilder();
      // Country and province are only shown for places outside China.
      boolean foreign = false;
      if ((!TextUtils.isEmpty(response.stGeoInfo.strCountry)) && (response.stGeoInfo.strCountry.indexOf("中国") == -1))
      {
        foreign = true;
        builder.append(response.stGeoInfo.strCountry);
      }
      if ((foreign) && (!TextUtils.isEmpty(response.stGeoInfo.strProvince)))
        builder.append(response.stGeoInfo.strProvince);
      if (!TextUtils.isEmpty(response.stGeoInfo.strCity))
        builder.append(response.stGeoInfo.strCity);
      if (!TextUtils.isEmpty(response.stGeoInfo.strDistrict))
        builder.append(response.stGeoInfo.strDistrict);
      if (!TextUtils.isEmpty(response.stGeoInfo.strRoad))
        builder.append(response.stGeoInfo.strRoad);
      else if (!TextUtils.isEmpty(response.stGeoInfo.strTown))
        builder.append(response.stGeoInfo.strTown);
      geoInfo.address = builder.toString();
    }
    geoInfo.gpsInfo = convertGps(response.stGps);
    return geoInfo;
  }

  public static boolean gpsIsValid(GPS_V2 gps)
  {
    // A fix counts as valid only when neither latitude nor longitude equals the protocol's default
    // marker; altitude is not checked.
    return (gps != null) && (gps.iLat != LbsData.GPS_DEFAULT_VALUE) && (gps.iLon != LbsData.GPS_DEFAULT_VALUE);
  }

  /**
   * Returns a CellInfo in every case; with no telephony service, no cell location or an unknown
   * location type, its fields keep their defaults.
   */
  public static CellInfo getCellInfo(Context context)
  {
    TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService("phone");
    CellInfo cellInfo = new CellInfo();
    if (telephonyManager != null)
    {
      CellLocation cellLocation = telephonyManager.getCellLocation();
      if (cellLocation != null)
      {
        if ((cellLocation instanceof GsmCellLocation))
        {
          GsmCellLocation gsmLocation = (GsmCellLocation)cellLocation;
          cellInfo.lac = gsmLocation.getLac();
          cellInfo.cellId = gsmLocation.getCid();
          // The operator code is parsed only when the GSM location has a positive LAC or cell ID.
          if ((cellInfo.lac > 0) || (cellInfo.cellId > 0))
          {
            String operator = telephonyManager.getNetworkOperator();
            if ((!TextUtils.isEmpty(operator)) && (operator.length() >= 3))
            {
              try
              {
                // The operator code is the 3-digit MCC followed by the MNC.
                String code = operator.split(",")[0];
                // For example "310260" gives MCC 310 and MNC 260; a parse failure returns the cell
                // with LAC and cell ID already set but MCC and MNC unset.
                cellInfo.mcc = Integer.parseInt(code.substring(0, 3));
                cellInfo.mnc = Integer.parseInt(code.substring(3));
              }
              catch (Exception e)
              {
                return cellInfo;
              }
            }
          }
          return cellInfo;
        }
        if ((cellLocation instanceof CdmaCellLocation))
        {
          CdmaCellLocation cdmaLocation = (CdmaCellLocation)cellLocation;
          // CDMA fills the same fields from other sources: the system ID as MNC, the network ID as
          // LAC, the base station ID as cell ID, and the station's own coordinates.
          cellInfo.mnc = cdmaLocation.getSystemId();
          cellInfo.lac = cdmaLocation.getNetworkId();
          cellInfo.cellId = cdmaLocation.getBaseStationId();
          cellInfo.stationLat = cdmaLocation.getBaseStationLatitude();
          cellInfo.stationLon = cdmaLocation.getBaseStationLongitude();
          String operator;
          try
          {
            operator = telephonyManager.getNetworkOperator();
            if ((TextUtils.isEmpty(operator)) || (operator.length() < 3))
              return cellInfo;
          }
          catch (Exception e)
          {
            e.printStackTrace();
            return cellInfo;
          }
          try
          {
            // Only the MCC comes from the operator code here; a parse failure leaves it unset but
            // still returns the rest.
            cellInfo.mcc = Integer.parseInt(operator.substring(0, 3));
          }
          catch (Exception e)
          {
          }
          return cellInfo;
        }
      }
    }
    return cellInfo;
  }

  // Great-circle distance in meters; coordinates are degrees scaled by 1e6.
  public static double getDistance(double lat1, double lon1, double lat2, double lon2)
  {
    // Haversine formula with an earth radius of 6378.137 km; points one degree of latitude apart
    // (1,000,000 scaled units) are about 0.017453 radians apart, or roughly 111,319 meters.
    double latRad1 = rad(lat1 / 1000000.0D);
    double latRad2 = rad(lat2 / 1000000.0D);
    double lonDelta = rad(lon1 / 1000000.0D) - rad(lon2 / 1000000.0D);
    double latTerm = Math.pow(Math.sin((latRad1 - latRad2) / 2.0D), 2.0D);
    double angle = 2.0D * Math.asin(Math.sqrt(Math.cos(latRad1) * Math.cos(latRad2) * Math.pow(Math.sin(lonDelta / 2.0D), 2.0D) + latTerm));
    double kilometers = angle * 6378.137D;
    return kilometers * 1000.0D;
  }

  private static double rad(double degrees)
  {
    return 3.141592653589793D * degrees / 180.0D;
  }

  public static int getGeoCacheTime()
  {
    // Lifetime in days: 7 unless the QZoneSetting/POICacheTime config holds a number, since a
    // non-numeric value raises NumberFormatException and 7 is kept.
    int days = 7;
    try
    {
      days = Integer.valueOf(QzoneConfig.getInstance().getConfig("QZoneSetting", "POICacheTime")).intValue();
    }
    catch (NumberFormatException e)
    {
    }
    return days;
  }

  public static byte[] marshall(Parcelable parcelable)
  {
    // Returns null for null input or when writing or marshalling throws; otherwise it returns the
    // parcel's raw bytes and recycles the parcel afterwards.
    byte[] bytes = null;
    if (parcelable != null)
    {
      try
      {
        Parcel parcel = Parcel.obtain();
        parcelable.writeToParcel(parcel, 0);
        bytes = parcel.marshall();
        parcel.recycle();
      }
      catch (Exception e)
      {
      }
    }
    return bytes;
  }

  public static Parcel unmarshall(byte[] bytes)
  {
    // Always returns a parcel, empty when the bytes are null or unmarshalling fails; the position
    // is reset to 0 so reads start at the first value, and the caller owns the parcel.
    Parcel parcel = Parcel.obtain();
    if (bytes != null)
    {
      try
      {
        parcel.unmarshall(bytes, 0, bytes.length);
        parcel.setDataPosition(0);
      }
      catch (Exception e)
      {
      }
    }
    return parcel;
  }
}
