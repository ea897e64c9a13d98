/*
 * Drives a container's vertical scroll position from a spring animation and, once the spring
 * reaches its end value, tells the activity that dragging is over.
 */
package unnamed;

import com.syteria.commoncode.module.videorecommend.ui.QzoneVideoRecommendActivity;
import com.syteria.commoncode.module.videorecommend.widget.FlingOutContainer;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.animation.rebound.SimpleSpringListener;
import com.tencent.component.animation.rebound.Spring;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class FlingSpringListener extends SimpleSpringListener
{
  public FlingSpringListener(QzoneVideoRecommendActivity activity, FlingOutContainer container)
  {
    this.activity = activity;
    this.container = container;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onSpringUpdate(Spring paramSpring)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb2vDgagjSIz2x1xf9+KgcGetoKk+Nga6bXMZYMzJLrjJgG0Vr4AWhQ7SzbojQr076jx5+UitF3VcjpDCKKM/Q+1piRizsTg/wocbgH3tGwB3q2tBD9EnKBE9gj2v5Yl2/cv8j3XL2iaUClReMPBPYHnogY5QXre1OkWbeQqgjjJG75bpxZVPKn00/95d+Tzx3G0uVIXeoAoM");
    // A null container turns every update into a no-op, and the dragging flag is not reset either.
    if (this.container != null)
    {
      // The value is truncated to int, and the dragging flag is cleared only when it exactly
      // equals d().
      int i = (int)paramSpring.getCurrentValue();
      // Scrolls to an absolute y with x fixed at 0; a current value of 412.8 scrolls to 412.
      this.container.scrollTo(0, i);
      // The int is widened back to double for this test; with an end value of 0.0, a current value
      // of 0.4 truncates to 0 and counts as arrived.
      if (i == paramSpring.getEndValue())
        QzoneVideoRecommendActivity.setDragging(this.activity, false);
    }
  }

  final QzoneVideoRecommendActivity activity;
  final FlingOutContainer container;
}
