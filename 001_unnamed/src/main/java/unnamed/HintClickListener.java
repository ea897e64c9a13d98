/*
 * Handles a click on the hint: when the activity has a list adapter, the adapter closes its hint
 * first and the activity is then notified through its static onHintClosed hook.
 */
package unnamed;

import android.view.View;

import com.syteria.commoncode.module.videorecommend.ui.QzoneVideoRecommendActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class HintClickListener
  implements View.OnClickListener
{
  public HintClickListener(QzoneVideoRecommendActivity paramQzoneVideoRecommendActivity)
  {
    this.activity = paramQzoneVideoRecommendActivity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onClick(View paramView)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb2vDgagjSIz2x1xf9+KgcGetoKk+Nga6bXMZYMzJLrjJgG0Vr4AWhQ7SzbojQr076jx5+UitF3VcjpDCKKM/Q+1Ud2ijwYo7ZXZL84uNUQ2POdFq3nkYgiIQ65y7ITVpHbh0HEl8ttlnC5Bfk3Qu2CyQp/MrdNg7AwrKV06DjaCf");
    // Without an adapter the click does nothing, and onHintClosed is not called either.
    if (this.activity.listAdapter != null)
    {
      this.activity.listAdapter.closeHint();
      QzoneVideoRecommendActivity.onHintClosed(this.activity);
    }
  }

  final QzoneVideoRecommendActivity activity;
}
