/*
 * Click handler that moves the shared adapter to its next item and closes its slide-up popup.
 */
package unnamed;

import android.view.View;

import com.syteria.commoncode.module.videorecommend.widget.QzoneVideoRecommendListAdapter;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class AdapterClickListener
  implements View.OnClickListener
{
  final QzoneVideoRecommendListAdapter adapter;

  public AdapterClickListener(QzoneVideoRecommendListAdapter recommendAdapter)
  {
    this.adapter = recommendAdapter;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
    {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void onClick(View view)
  {
    this.adapter.animateToNextItem();
    // slideUpPopup is read without a null check, so it must exist before any click arrives.
    this.adapter.slideUpPopup.dismiss();
  }
}
