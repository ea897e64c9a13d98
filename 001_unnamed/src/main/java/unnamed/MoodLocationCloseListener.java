/*
 * Click handler that records the click with the message collector and then finishes the place
 * picker activity.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.lbsv2.ui.QZoneMoodSelectLocation;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

public class MoodLocationCloseListener
  implements View.OnClickListener
{
  final QZoneMoodSelectLocation location;
  
  public MoodLocationCloseListener(QZoneMoodSelectLocation location)
  {
    this.location = location;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void onClick(View view)
  {
    // The click is recorded before finish is called.
    RDMEtraMsgCollector.getInstance().recordClick(this.location.className, view);
    this.location.finish();
  }
}
