/*
 * Fades one holder's bottom panel and footer spacer together to the spring's value, and dismisses
 * the adapter's share popup when the spring comes to rest.
 */
package unnamed;

import com.syteria.commoncode.module.videorecommend.widget.QzoneVideoRecommendListAdapter;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.animation.rebound.SimpleSpringListener;
import com.tencent.component.animation.rebound.Spring;
import com.tencent.mobileqq.utils.ViewUtils;

import mqq.app.MobileQQ;

public class HolderPairSpringListener extends SimpleSpringListener
{
  final QzoneVideoRecommendListAdapter adapter;
  final QzoneVideoRecommendListAdapter.Holder holder;

  public HolderPairSpringListener(QzoneVideoRecommendListAdapter recommendAdapter, QzoneVideoRecommendListAdapter.Holder itemHolder)
  {
    this.adapter = recommendAdapter;
    this.holder = itemHolder;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
    {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void onSpringUpdate(Spring spring)
  {
    // Both views must exist for updates to change anything, while the popup is still dismissed at
    // rest.
    if ((this.holder != null) && (this.holder.bottomPanel != null) && (this.holder.footerSpacer != null))
    {
      float f = (float)spring.getCurrentValue();
      ViewUtils.setAlpha(this.holder.bottomPanel, f);
      ViewUtils.setAlpha(this.holder.footerSpacer, f);
    }
  }

  @Override
  public void onSpringAtRest(Spring spring)
  {
    super.onSpringAtRest(spring);
    // The popup is dismissed on every rest, whichever direction the fade went.
    if (adapter.sharePopup != null)
      adapter.sharePopup.dismiss();
  }
}
