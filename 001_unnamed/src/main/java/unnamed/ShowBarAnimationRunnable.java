/*
 * Runnable that shows the guide comment bar at the bottom of the detail activity and slides it
 * into place. It first makes the layout visible and gives the guide view the current feed data so
 * the view can decide its own visibility. It then animates the layout upward from one full height
 * below its resting position. Any exception is logged and ends the run.
 */
package unnamed;

import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.ui.activity.QzoneDetailActivity;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;
import android.view.View;

public class ShowBarAnimationRunnable
  implements Runnable
{
  final QzoneDetailActivity activity;

  public ShowBarAnimationRunnable(QzoneDetailActivity activity)
  {
    this.activity = activity;
    // dalvik pre-verification workaround
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfpdK+uFF1nA3nJtc1NFISc5OEW/40F9VLgsAcWvLdWUZDe6uRPDrBwC99zjctPsfdWU0HsQc5KbFrNqSpfGCqgKUpr6gcHgj7UAfVkHvyGAmHHSjQq6Fsc15IaxCmyaJFA==");
    try
    {
      this.activity.guideCommentLayout.setVisibility(View.VISIBLE);
      QzoneDetailActivity.getGuideCommentView(this.activity).setFeedData(QzoneDetailActivity.getFeedManager(this.activity).getFeedData());
      QzoneDetailActivity.getGuideCommentView(this.activity).updateVisibility();
      // fromYDelta is the layout's current height, so the layout starts that many pixels lower and
      // moves up to 0. A layout not yet measured has height 0 and does not move.
      TranslateAnimation localTranslateAnimation = new TranslateAnimation(0.0F, 0.0F, this.activity.guideCommentLayout.getHeight(), 0.0F);
      localTranslateAnimation.setFillEnabled(true);
      localTranslateAnimation.setInterpolator(AnimationUtils.loadInterpolator(this.activity, android.R.anim.decelerate_interpolator));
      // The slide takes 400 ms with a decelerating interpolator, so the motion slows as it lands.
      localTranslateAnimation.setDuration(400L);
      this.activity.guideCommentLayout.startAnimation(localTranslateAnimation);
      return;
    }
    catch (Exception localException)
    {
      // A failure after the first step leaves the layout visible without the slide.
      QZLog.e("QZoneDetailActivity", localException.toString());
    }
  }
}
