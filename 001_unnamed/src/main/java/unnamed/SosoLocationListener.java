/*
 * Location callback for the helper. On success it decodes the raw result bytes as GBK JSON, builds
 * GPS, cell and Wi-Fi data from them, and updates the helper's last result. It then stops and
 * dispatches, unless there is no GPS fix, a network or gps provider is enabled and the timeout has
 * not run out; in that case it keeps listening. A nonzero error only stops the helper, with no
 * dispatch.
 */
package unnamed;

import android.text.TextUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.lbsv2.location.SosoLocationHelper;
import com.syteria.util.QZLog;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;

import cooperation.qzone.LbsDataV2;

import java.util.ArrayList;

import mqq.app.MobileQQ;

import org.json.JSONArray;
import org.json.JSONObject;

public class SosoLocationListener
  implements TencentLocationListener
{
  final SosoLocationHelper helper;
  
  public SosoLocationListener(SosoLocationHelper helper)
  {
    this.helper = helper;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  public void onLocationChanged(TencentLocation location, int error, String reason)
  {
    if (error != 0)
    {
      this.helper.stopLocation();
    }
    else
    {
      // Starts true, so any failure caught below still leads to stop and dispatch.
      boolean shouldStop = true;
      try
      {
        // If raw_data or the location key is missing, a throw occurs, which the outer catch logs.
        byte[] data = location.getExtra().getByteArray("raw_data");
        String json = new String(data, "GBK");
        JSONObject root = new JSONObject(json);
        JSONObject value = root.getJSONObject("location");
        LbsDataV2.GpsInfo gpsInfo;
        // GPS data is built only when the location object has latitude, longitude and additional
        // keys; otherwise gpsInfo stays null.
        if ((value != null) && (value.has("latitude")) && (value.has("longitude")) && (value.has("additional")))
        {
          double d1 = value.has("latitude") ? value.getDouble("latitude") : 900.0D;
          double d2 = value.has("longitude") ? value.getDouble("longitude") : 900.0D;
          double d3 = 0.0D;
          String str;
          if (value.has("additional")) {
            str = value.getString("additional");
          } else {
            str = "";
          }
          if (!TextUtils.isEmpty(str))
          {
            // The first two comma-separated parts become the third and fifth GpsInfo arguments,
            // truncated to int. For example "12.5,30" gives 12 and 30. With fewer than two parts
            // both are 0. If parsing fails, d4 becomes 0 and d3 keeps any value parsed before the
            // failure.
            String[] parts = str.split(",");
            double d4;
            if (parts.length >= 2)
            {
              try
              {
                String first = parts[0];
                String second = parts[1];
                d3 = Double.parseDouble(first);
                d4 = Double.parseDouble(second);
              }
              catch (Exception exception)
              {
                QZLog.logError(SosoLocationHelper.getLogTag(), "[QZ_LBS_MODULE]$mLocationListener#onLocationChanged :", exception);
                d4 = 0.0D;
              }
            }
            else
            {
              d4 = 0.0D;
            }
            // Degrees are turned into integer millionths by truncation; for example, latitude 39.5
            // becomes 39500000.
            gpsInfo = new LbsDataV2.GpsInfo((int)(1000000.0D * d1), (int)(1000000.0D * d2), (int)d3, 0, (int)d4);
          }
          else
          {
            gpsInfo = null;
          }
        }
        else
        {
          gpsInfo = null;
        }
        // getJSONArray throws when cells or wifis is absent. A response missing either key
        // therefore skips the rest through the catch and keeps shouldStop true.
        JSONArray cellArray = root.getJSONArray("cells");
        ArrayList<LbsDataV2.CellInfo> cellList;
        if ((cellArray != null) && (cellArray.length() > 0))
        {
          cellList = new ArrayList<>();
          for (int i = 0; i < cellArray.length(); i++)
          {
            JSONObject cell = cellArray.getJSONObject(i);
            LbsDataV2.CellInfo cellInfo = new LbsDataV2.CellInfo();
            // Each cell must have all five integer keys; if one is missing, parsing stops the same
            // way.
            cellInfo.mcc = cell.getInt("mcc");
            cellInfo.mnc = cell.getInt("mnc");
            cellInfo.lac = cell.getInt("lac");
            cellInfo.cellId = cell.getInt("cellid");
            cellInfo.rssi = cell.getInt("rss");
            cellList.add(cellInfo);
          }
        }
        else
        {
          cellList = null;
        }
        JSONArray wifiArray = root.getJSONArray("wifis");
        ArrayList<LbsDataV2.WifiInfo> wifiList;
        if ((wifiArray != null) && (wifiArray.length() > 0))
        {
          wifiList = new ArrayList<>();
          for (int i = 0; i < wifiArray.length(); i++)
          {
            JSONObject wifi = wifiArray.getJSONObject(i);
            LbsDataV2.WifiInfo wifiInfo = new LbsDataV2.WifiInfo();
            wifiInfo.mac = wifi.getString("mac");
            wifiInfo.rssi = wifi.getInt("rssi");
            wifiList.add(wifiInfo);
          }
        }
        else
        {
          wifiList = null;
        }
        // Without a GPS fix, keep listening while a provider is on and the timeout has not passed.
        if ((gpsInfo == null) && ((SosoLocationHelper.isProviderEnabled(this.helper, "network")) || (SosoLocationHelper.isProviderEnabled(this.helper, "gps")))
            && (System.currentTimeMillis() - SosoLocationHelper.getLastLocateTime(this.helper) < (SosoLocationHelper.getTimeoutMs(this.helper) == 0L ? 300000L : SosoLocationHelper.getTimeoutMs(this.helper)))) {
          // A timeout of 0 means the 300000 ms default. So with no fix and a provider on,
          // listening continues until five minutes after the last locate time.
          shouldStop = false;
        } else {
          shouldStop = true;
        }
        // Only a fix that passes isValid is stored, both in the helper and in the last result.
        if ((gpsInfo != null) && (gpsInfo.isValid()))
        {
          QZLog.log(SosoLocationHelper.getLogTag(), 1, "[QZ_LBS_MODULE]$mLocationListener#onLocationChanged gps=" + gpsInfo);
          this.helper.updateGpsInfo(gpsInfo);
          SosoLocationHelper.getLastResult(this.helper).update(gpsInfo, null, null, null);
        }
        if ((cellList != null) && (cellList.size() > 0)) {
          // The first cell is passed on its own as well as inside the full list.
          SosoLocationHelper.getLastResult(this.helper).update(null, cellList.get(0), cellList, null);
        }
        if ((wifiList != null) && (wifiList.size() > 0)) {
          // Each update call carries one kind of data and leaves the other arguments null.
          SosoLocationHelper.getLastResult(this.helper).update(null, null, null, wifiList);
        }
      }
      catch (Throwable throwable)
      {
        QZLog.logError(SosoLocationHelper.getLogTag(), "[QZ_LBS_MODULE]$mLocationListener#onLocationChanged :", throwable);
      }
      if (shouldStop)
      {
        // Stopping comes before the dispatch, which receives the milliseconds elapsed since the
        // last locate time.
        this.helper.stopLocation();
        long l = System.currentTimeMillis() - SosoLocationHelper.getLastLocateTime(this.helper);
        SosoLocationHelper.callDispatchResult(this.helper, l);
      }
    }
  }
  
  /**
   * Status changes are ignored.
   */
  public void onStatusUpdate(String name, int status, String desc) {}
}
