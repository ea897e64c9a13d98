/*
 * Click listener that opens the home page for the activity's owner uin with null, an empty string,
 * false and 0 as the other arguments. Which view was clicked makes no difference.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.ui.activity.QzoneDetailActivity;

import cooperation.qzone.QZoneHelper;

import mqq.app.MobileQQ;

public class ForwardClickListener
  implements View.OnClickListener
{
  final QzoneDetailActivity activity;

  public ForwardClickListener(QzoneDetailActivity activity)
  {
    this.activity = activity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onClick(View view)
  {
    QZoneHelper.openUserHome(this.activity, null, QzoneDetailActivity.getOwnerUin(this.activity), "", false, 0);
  }
}
