package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.ui.activity.QzoneDetailActivity;
import com.syteria.widget.RedDotImageView;

import mqq.app.MobileQQ;

/**
 * Toggles the more menu and clears the button's red dot.
 */
public class MoreButtonClickListener
  implements View.OnClickListener
{
  final QzoneDetailActivity activity;

  public MoreButtonClickListener(QzoneDetailActivity paramQzoneDetailActivity)
  {
    this.activity = paramQzoneDetailActivity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onClick(View paramView)
  {
    if (this.activity.moreMenu != null)
    {
      // The red dot is cleared on both show and dismiss, but not when the menu is null.
      if (this.activity.moreMenu.isShowing())
        this.activity.moreMenu.dismiss();
      else
        this.activity.moreMenu.show(QzoneDetailActivity.getFeedManager(this.activity).getFeedData());
      ((RedDotImageView)QzoneDetailActivity.getMoreButton(this.activity)).clearRedDot("rd_detail_more_operation_button");
    }
  }
}
