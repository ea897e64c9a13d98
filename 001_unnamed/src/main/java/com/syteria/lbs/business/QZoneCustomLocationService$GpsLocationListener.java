package com.syteria.lbs.business;

import com.syteria.lbs.api.model.CellInfo;

import java.util.List;

/**
 * Implementations are called once per registered request, then removed.
 */
public abstract interface QZoneCustomLocationService$GpsLocationListener
{
  public abstract void onLocated(boolean succeed, double lat, double lon, int alt, int gpsType, CellInfo cellInfo, List wifiInfoList, int cellCount, int wifiCount);
}
