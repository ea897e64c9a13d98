/*
 * Click listener that passes the click on to the activity's onMoreClick only when the activity's
 * app id is 334; for any other app id the click is ignored.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.ui.activity.QzoneDetailActivity;

import mqq.app.MobileQQ;

public class ShowActionListener
  implements View.OnClickListener
{
  final QzoneDetailActivity activity;

  public ShowActionListener(QzoneDetailActivity activity)
  {
    this.activity = activity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onClick(View view)
  {
    if (this.activity.appId == 334)
      this.activity.onMoreClick(view);
  }
}
