/*
 * Click listener that opens the page reached through the URL jump manager for the logged-in user's
 * account, passing a fixed page key string; the clicked view itself is not consulted.
 */
package unnamed;

import android.view.View;

import com.syteria.common.account.LoginData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.jump.QZoneJumpUrlManager;
import com.syteria.widget.QZoneFeedsHeader;

import mqq.app.MobileQQ;

public class HeaderUrlClickListener2
  implements View.OnClickListener
{
  final QZoneFeedsHeader header;

  public HeaderUrlClickListener2(QZoneFeedsHeader header)
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) 
      MobileQQ.class.getName(); 
    this.header = header;
  }
  
  @Override
  public void onClick(View view)
  {
    QZoneJumpUrlManager.jumpToPage(this.header.activity, "qzone", LoginData.getInstance().getUin());
  }
}
