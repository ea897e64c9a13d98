/*
 * Receives the end of a location SDK run for a QzoneLocationManager and reports it. It clears the
 * manager's locating flag and measures the time since the manager's begin time. On result 1 it
 * copies the SDK fix into the manager's GPS info and hands it, with cell and WiFi lists, to the
 * manager's listener; any other result goes to notifyFailure. The SDK service is stopped at the
 * end in both cases.
 */
package unnamed;

import com.syteria.lbs.api.QLBSNotification;
import com.syteria.lbs.api.model.CellInfo;
import com.syteria.lbs.api.model.GpsInfo;
import com.syteria.lbs.business.QzoneLocationManager;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import cooperation.qzone.LbsData;

import java.util.ArrayList;

public class LocationResultListener
  implements QLBSNotification
{
  final QzoneLocationManager manager;

  public LocationResultListener(QzoneLocationManager manager)
  {
    this.manager = manager;
  }

  @Override
  public void onLocationFinish(int paramInt)
  {
    int defaultValue = 0;
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWDQf0kwjJLdA/xmZNcMhdk15OyTgouHkYFaRmvfvvbinJUkv6/T9BAqWus8kulMwi/wGvEXpWWc57BUU1xtEWQikVUGVDxqOfSmvHJ6xjs+k4cAUgXzVEL", 0);
    QzoneLocationManager.setLocating(this.manager, false);
    long l1 = System.currentTimeMillis();
    // Elapsed milliseconds are narrowed to int, so a start at 10000 and an end at 11500 give 1500.
    int i = (int)(l1 - QzoneLocationManager.getBeginTime(this.manager));
    QZLog.info("QZLog", "LOCATION end location: " + l1 + ", timeCost: " + i);
    // Only 1 counts as success; every other value, including 0, takes the failure branch.
    if (paramInt == 1)
    {
      if (QzoneLocationManager.getLbsService(this.manager) != null)
      {
        GpsInfo localGpsInfo = QzoneLocationManager.getLbsService(this.manager).getGpsInfo();
        // If either coordinate is INVALID_VALUE, the manager keeps its previous GPS values, but
        // the listener is still called.
        if ((localGpsInfo != null) && (localGpsInfo.lat != LbsData.INVALID_VALUE) && (localGpsInfo.lon != LbsData.INVALID_VALUE))
        {
          QzoneLocationManager.getGpsInfo(this.manager).altitude = localGpsInfo.alt;
          QzoneLocationManager.getGpsInfo(this.manager).latitude = localGpsInfo.lat;
          QzoneLocationManager.getGpsInfo(this.manager).longitude = localGpsInfo.lon;
          QzoneLocationManager.getGpsInfo(this.manager).gpsType = localGpsInfo.eType;
          // Accuracy is truncated toward zero, so 12.7 becomes 12; 0 is written when the fix has
          // no accuracy.
          if (localGpsInfo.hasAccuracy)
            QzoneLocationManager.getGpsInfo(this.manager).accuracy = ((int)localGpsInfo.accuracy);
          else
            QzoneLocationManager.getGpsInfo(this.manager).accuracy = 0;
        }
        CellInfo localCellInfo = QzoneLocationManager.getLbsService(this.manager).getCellInfo();
        ArrayList localArrayList2 = QzoneLocationManager.getLbsService(this.manager).getNeighborCells();
        // The current cell comes first, then the neighbours; the list is empty, not null, when
        // neither is present.
        ArrayList localArrayList1 = new ArrayList();
        if (localCellInfo != null)
          localArrayList1.add(localCellInfo);
        if ((localArrayList2 != null) && (localArrayList2.size() > 0))
          localArrayList1.addAll(localArrayList2);
        ArrayList localList = QzoneLocationManager.getLbsService(this.manager).getWifiInfos();
        // With no listener set, a successful result reaches no one, though stop still runs below.
        if (QzoneLocationManager.getListener(this.manager) != null)
        {
          QZLog.info("QZLog", new StringBuilder().append("LOCATION location succeed, lat = ")
              .append(QzoneLocationManager.getGpsInfo(this.manager) != null ? QzoneLocationManager.getGpsInfo(this.manager).latitude : 0)
              .append(", lon = ")
              .append(QzoneLocationManager.getGpsInfo(this.manager) != null ? QzoneLocationManager.getGpsInfo(this.manager).longitude : defaultValue)
              .toString());
          QzoneLocationManager.getListener(this.manager).onLocationSucceed(QzoneLocationManager.getGpsInfo(this.manager), localArrayList1, localList, i);
        }
      }
    }
    else
    {
      QZLog.error("QZLog", "SDK定位失败[result:" + paramInt + "]");
      QzoneLocationManager.notifyFailure(this.manager, i);
    }
    // stop runs after success and failure alike.
    if (QzoneLocationManager.getLbsService(this.manager) != null)
      QzoneLocationManager.getLbsService(this.manager).stop();
  }
}
