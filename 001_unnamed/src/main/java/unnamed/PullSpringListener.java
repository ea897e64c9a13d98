/*
 * Fades the activity's title bar, bottom bar and mask view together as a spring moves, using the
 * spring's current value directly as their alpha.
 */
package unnamed;

import com.syteria.commoncode.module.videorecommend.ui.QzoneVideoRecommendActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.animation.rebound.SimpleSpringListener;
import com.tencent.component.animation.rebound.Spring;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.mobileqq.utils.ViewUtils;

import mqq.app.MobileQQ;

public class PullSpringListener extends SimpleSpringListener
{
  public PullSpringListener(QzoneVideoRecommendActivity paramQzoneVideoRecommendActivity)
  {
    this.activity = paramQzoneVideoRecommendActivity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onSpringUpdate(Spring paramSpring)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb2vDgagjSIz2x1xf9+KgcGetoKk+Nga6bXMZYMzJLrjJgG0Vr4AWhQ7SzbojQr076jx5+UitF3VcjpDCKKM/Q+0OCprnYXDvnw1di8pu4/fzpWo5+QxXUsEzzWB4hajooirfb686eDjCAlDtTyZZze6OwcpwECapJR+C7AFSgNBunivA/P4xVL0=");
    // No clamping happens here, so the spring's values must already lie in the alpha range 0 to 1;
    // a value of 0.25 leaves all three views a quarter opaque.
    float f = (float)paramSpring.getCurrentValue();
    // All three views get the same value on every update, so they fade in step.
    ViewUtils.setAlpha(QzoneVideoRecommendActivity.getTitleBarLayout(this.activity), f);
    ViewUtils.setAlpha(QzoneVideoRecommendActivity.getBottomBar(this.activity), f);
    ViewUtils.setAlpha(QzoneVideoRecommendActivity.getMaskView(this.activity), f);
  }

  final QzoneVideoRecommendActivity activity;
}
