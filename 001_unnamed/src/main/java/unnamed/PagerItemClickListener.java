/*
 * Forwards a click on a photo event pager item to the adapter's static handleItemClick, passing
 * the position stored on the clicked view.
 */
package unnamed;

import android.view.View;

import com.syteria.component.banner.LocalPhotoEventGuideBanner;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.PhotoEventLinearLayout;

import mqq.app.MobileQQ;

public class PagerItemClickListener
  implements View.OnClickListener
{
  final LocalPhotoEventGuideBanner.PhotoEventPagerAdapter adapter;

  public PagerItemClickListener(LocalPhotoEventGuideBanner.PhotoEventPagerAdapter adapter)
  {
    this.adapter = adapter;
    // Touches MobileQQ while class verification is enabled
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onClick(View view)
  {
    // A null view, or any view that is not a PhotoEventLinearLayout, is ignored, because only that
    // layout carries a position.
    if ((view == null) || (!(view instanceof PhotoEventLinearLayout)))
      return;
    int position = ((PhotoEventLinearLayout)view).getPosition();
    LocalPhotoEventGuideBanner.PhotoEventPagerAdapter.handleItemClick(this.adapter, position);
  }
}
