/*
 * Reveals the guide comment layout and slides it up into place. It makes the layout visible, gives
 * its view the current feed data and updates the view's visibility. It then animates the layout
 * from one layout-height below its rest position back to that position, over 400 ms with
 * deceleration. Any exception on the way is logged rather than thrown.
 */
package unnamed;

import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.ui.activity.QzoneDetailActivity;
import com.syteria.util.QZLog;

import mqq.app.MobileQQ;
import android.view.View;

public class SlideInAnimationTask
  implements Runnable
{
  final QzoneDetailActivity activity;

  public SlideInAnimationTask(QzoneDetailActivity activity)
  {
    this.activity = activity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    try
    {
      this.activity.guideCommentLayout.setVisibility(View.VISIBLE);
      QzoneDetailActivity.getGuideCommentView(this.activity).setFeedData(QzoneDetailActivity.getFeedManager(this.activity).getFeedData());
      QzoneDetailActivity.getGuideCommentView(this.activity).updateVisibility();
      // The animation starts offset by the layout's current height, for example 120 px below, and
      // ends at 0. An unmeasured layout has height 0, so no slide is seen.
      TranslateAnimation localTranslateAnimation = new TranslateAnimation(0.0F, 0.0F, this.activity.guideCommentLayout.getHeight(), 0.0F);
      // With fill enabled, the fillBefore setting applies at the start of the animation.
      localTranslateAnimation.setFillEnabled(true);
      localTranslateAnimation.setInterpolator(AnimationUtils.loadInterpolator(this.activity, android.R.anim.decelerate_interpolator));
      localTranslateAnimation.setDuration(400L);
      this.activity.guideCommentLayout.startAnimation(localTranslateAnimation);
    }
    catch (Exception localException)
    {
      QZLog.error("QZoneDetailActivity", localException.toString());
    }
  }
}
