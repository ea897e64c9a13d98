/*
 * Item-click handler for the place picker's list. It records the click, then passes a tapped
 * PoiInfo row to selectPoi or a PhotoPoiArea row to selectArea. If the tapped PoiInfo is the one
 * already selected, its display name is refreshed first. With a null parent only the recording
 * happens.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.lbsv2.ui.QZoneMoodSelectLocation;
import com.syteria.network.report.ClickReport;
import com.syteria.album.business.model.PhotoPoiArea;
import android.widget.AdapterView;

import cooperation.qzone.LbsDataV2;
import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

public class PoiItemClickListener
  implements AdapterView.OnItemClickListener
{
  final QZoneMoodSelectLocation location;
  
  public PoiItemClickListener(QZoneMoodSelectLocation location)
  {
    this.location = location;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    RDMEtraMsgCollector.getInstance().recordItemClick(this.location.className, parent, view, position, id);
    if (parent != null)
    {
      Object item = parent.getItemAtPosition(position);
      if ((item != null) && ((item instanceof LbsDataV2.PoiInfo)))
      {
        LbsDataV2.PoiInfo poiInfo = (LbsDataV2.PoiInfo)item;
        // A poi whose id equals the literal marker string sends a click report. The report's last
        // field is "1" when appId is 100205 and "2" otherwise.
        if ((poiInfo != null) && (!TextUtils.isEmpty(poiInfo.poiId)) && (poiInfo.poiId.equals("invalide_poi_id"))) {
          ClickReport.report("437", "2", this.location.appId == 100205 ? "1" : "2");
        }
        // This is an identity check: only the exact object held by the selected holder takes this
        // branch, not an equal copy.
        if ((QZoneMoodSelectLocation.getSelectedPoiHolder(this.location) != null) && (QZoneMoodSelectLocation.getSelectedPoiHolder(this.location).poi != null) && (poiInfo == QZoneMoodSelectLocation.getSelectedPoiHolder(this.location).poi))
        {
          // A custom poi's display name wins; otherwise the held poi's poiName is used.
          if (QZoneMoodSelectLocation.getCustomPoi(this.location) != null) {
            poiInfo.displayName = QZoneMoodSelectLocation.getCustomPoi(this.location).displayName;
          } else if (QZoneMoodSelectLocation.getSelectedPoiHolder(this.location).poi != null) {
            poiInfo.displayName = QZoneMoodSelectLocation.getSelectedPoiHolder(this.location).poi.poiName;
          }
        }
        QZoneMoodSelectLocation.selectPoi(this.location, poiInfo);
      }
      else if ((item != null) && ((item instanceof PhotoPoiArea)))
      {
        PhotoPoiArea area = (PhotoPoiArea)item;
        QZoneMoodSelectLocation.selectArea(this.location, area);
      }
      // The keyword is cleared after any tap with a non-null parent, including rows of neither
      // type.
      if (!TextUtils.isEmpty(this.location.keyword)) {
        this.location.keyword = "";
      }
    }
  }
}
