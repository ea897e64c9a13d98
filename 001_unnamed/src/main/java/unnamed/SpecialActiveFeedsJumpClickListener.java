/*
 * View click handler that opens the jump page by passing the activity it holds. The clicked view
 * itself is not used.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneSpecialActiveFeedsActivity;
import com.syteria.util.jump.QZoneJumpUrlManager;

import mqq.app.MobileQQ;

public class SpecialActiveFeedsJumpClickListener
  implements View.OnClickListener
{
  final QZoneSpecialActiveFeedsActivity activity;

  public SpecialActiveFeedsJumpClickListener(QZoneSpecialActiveFeedsActivity activity)
  {
    this.activity = activity;
    // Dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onClick(View view)
  {
    QZoneJumpUrlManager.openJumpPage(this.activity);
  }
}
