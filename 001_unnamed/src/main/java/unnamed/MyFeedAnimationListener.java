/*
 * Animation listener that, after an animation ends, shows a relation item at a fixed list position
 * in the feed activity. Start and repeat events only log. The end event first checks the
 * activity's relation data list and its pause state.
 */
package unnamed;

import android.view.animation.Animation;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneMyFeedActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class MyFeedAnimationListener implements Animation.AnimationListener {

   final QZoneMyFeedActivity activity;
   /**
    * Position given at construction and passed unchanged to the relation-item display when the
    * animation ends.
    */
   final int position;


   public MyFeedAnimationListener(QZoneMyFeedActivity activity, int position) {
      this.activity = activity;
      this.position = position;
      if(NotDoVerifyClasses.sForceLoadMobileQQ) {
         MobileQQ.class.getName();
      }

   }

   @Override
   public void onAnimationStart(Animation animation) {
      PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodZw6aJ/NSdOj866lvtkYkMignCY2cxipeQiyGh11449tGT+T4soFnNEuxvmM/WDTNC7powHlELwIxa8TpWNV+2BBn6R3qK3QTZaTd6azFwMDQ9nea8Q1bgiZVch+qxVJt8gfCCvCy5fleZ+eo0rd+LO");
   }

   @Override
   public void onAnimationRepeat(Animation animation) {
      PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodZw6aJ/NSdOj866lvtkYkMignCY2cxipeQiyGh11449tGT+T4soFnNEuxvmM/WDTNC7powHlELwIxa8TpWNV+2BBn6R3qK3QTZaTd6azFwMDQ9nea8Q1bgiR5fNld1ykWnmTuAngnSyAAS3uxWyt0fM");
   }

   @Override
   public void onAnimationEnd(Animation animation) {
      PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodZw6aJ/NSdOj866lvtkYkMignCY2cxipeQiyGh11449tGT+T4soFnNEuxvmM/WDTNC7powHlELwIxa8TpWNV+2BBn6R3qK3QTZaTd6azFwMDQ9nea8Q1bgioxE3MDjdvFgX+lHdCzlIZIBBlFFOJsWQ");
      // Both conditions must hold. With an empty relation list (size 0) or a paused activity,
      // nothing is shown and the end event only logs.
      if(QZoneMyFeedActivity.getRelationDataList(this.activity).size() > 0 && !QZoneMyFeedActivity.isPaused(this.activity)) {
         QZoneMyFeedActivity.showRelationItem(this.activity, this.position);
      }
   }
}
