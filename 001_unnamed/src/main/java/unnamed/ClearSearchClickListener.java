/*
 * Click handler that records the click with the message collector, then empties the place picker's
 * search box and its stored keyword.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.lbsv2.ui.QZoneMoodSelectLocation;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

public class ClearSearchClickListener
  implements View.OnClickListener
{
  final QZoneMoodSelectLocation location;
  
  public ClearSearchClickListener(QZoneMoodSelectLocation location)
  {
    this.location = location;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void onClick(View view)
  {
    RDMEtraMsgCollector.getInstance().recordClick(this.location.className, view);
    // Clearing only the box would leave keyword holding the old query, so both are reset.
    this.location.searchEditText.setText("");
    this.location.keyword = "";
  }
}
