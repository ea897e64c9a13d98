/*
 * Toggles the share panel on each click, closing it when it is showing and opening it otherwise.
 * It also hides the red dot for the more-operation key on the activity's loading image view.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.ui.activity.QzoneDetailActivity;
import com.syteria.widget.RedDotImageView;

import mqq.app.MobileQQ;

public class MoreButtonClickListener
  implements View.OnClickListener
{
  final QzoneDetailActivity activity;

  public MoreButtonClickListener(QzoneDetailActivity activity)
  {
    this.activity = activity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onClick(View view)
  {
    // Without a share panel the click does nothing, and the red dot stays.
    if (this.activity.sharePanel != null)
    {
      if (this.activity.sharePanel.isShowing())
        this.activity.sharePanel.dismiss();
      else
        this.activity.sharePanel.show();
      ((RedDotImageView)this.activity.loadingImage).hideRedDot("rd_detail_more_operation_button");
    }
  }
}
