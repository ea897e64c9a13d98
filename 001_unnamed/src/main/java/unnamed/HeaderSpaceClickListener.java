/*
 * On click, tries the special famous-space jump for the logged-in user, and only when that helper
 * reports it did not jump does it open the user's home page instead.
 */
package unnamed;

import android.view.View;

import com.syteria.common.account.LoginData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.jump.QZoneJumpExternalManager;
import com.syteria.util.jump.QzoneJumpSpecialFamousSpaceHelper;
import com.syteria.widget.QZoneFeedsHeader;

import mqq.app.MobileQQ;

public class HeaderSpaceClickListener
  implements View.OnClickListener
{
  final QZoneFeedsHeader header;

  public HeaderSpaceClickListener(QZoneFeedsHeader header)
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) 
      MobileQQ.class.getName(); 
    this.header = header;
  }
  
  @Override
  public void onClick(View view)
  {
    // Both calls use the same logged-in account id, read afresh from the login singleton at click
    // time.
    if (!QzoneJumpSpecialFamousSpaceHelper.getInstance().jumpIfFamousSpace(this.header.activity, LoginData.getInstance().getUin(), QzoneJumpSpecialFamousSpaceHelper.DEFAULT_FROM, QzoneJumpSpecialFamousSpaceHelper.DEFAULT_PARAMS))
      QZoneJumpExternalManager.jumpToUserHome(this.header.activity, LoginData.getInstance().getUin(), 0);
  }
}
