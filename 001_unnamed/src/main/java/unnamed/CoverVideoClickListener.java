/*
 * Click listener for the video cover view that forwards a click to the view's cover handling only
 * while the view is on the feeds page; elsewhere the click is logged and ignored.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.covercomponent.ui.CoverVideoCoverView;

import mqq.app.MobileQQ;

public class CoverVideoClickListener
  implements View.OnClickListener
{
  final CoverVideoCoverView coverView;

  public CoverVideoClickListener(CoverVideoCoverView coverView)
  {
    this.coverView = coverView;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onClick(View view)
  {
    // The page check runs at click time, not at construction, so one listener acts differently as
    // the view changes pages.
    if (!CoverVideoCoverView.isInFeedsPage(this.coverView))
    {
      CoverVideoCoverView.log(this.coverView, "not in feeds page ,do nothing");
      return;
    }
    CoverVideoCoverView.handleCoverClick(this.coverView);
  }
}
