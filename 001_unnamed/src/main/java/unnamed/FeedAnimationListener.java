/*
 * Animation listener tied to one feed activity: when the animation ends it makes the activity's
 * toolbar invisible, while the start and repeat callbacks only write a log entry. The activity is
 * fixed at construction, and every callback logs through the shared PreciseLogCat_raven instance
 * before doing anything else.
 */
package unnamed;

import android.view.animation.Animation;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;
import android.view.View;

public class FeedAnimationListener implements Animation.AnimationListener {
  final QZoneFriendFeedActivity activity;

  public FeedAnimationListener(QZoneFriendFeedActivity activity) {
    this.activity = activity;
    // MobileQQ's class is referenced only when this static flag is set; the name is discarded, so
    // no field or state of the listener changes either way.
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    // Logging comes first, so the entry is written even if the toolbar lookup below throws.
    PreciseLogCat_raven.getInstance().log(this,
      "xuHq0qG73HUKikCj5pl+YMCO7" +
      "Uzu7JJRnU5YBQ4kodYDNJGQ6n" +
      "wkbSArFLzp6zqTuTL+bQck2gE" +
      "cLNe4MmAuipeaXo0GnTpFJ+Mb" +
      "hXq0z0AshHO8fYz32/huoS71d" +
      "LOoD2d5rxDVuCKjETcwON28WB" +
      "f6Ud0LOUhkgEGUUU4mxZA=");

    // The toolbar keeps its layout space and is hidden only after the animation
    // ends, not at its start.
    QZoneFriendFeedActivity.getToolBar(this.activity).setVisibility(View.INVISIBLE);
  }

  @Override
  public void onAnimationRepeat(Animation animation)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gEcLNe4MmAuipeaXo0GnTpFJ+MbhXq0z0AshHO8fYz32/huoS71dLOoD2d5rxDVuCJHl82V3XKRaeZO4CeCdLIABLe7FbK3R8w=");
  }

  @Override
  public void onAnimationStart(Animation animation)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gEcLNe4MmAuipeaXo0GnTpFJ+MbhXq0z0AshHO8fYz32/huoS71dLOoD2d5rxDVuCJlVyH6rFUm3yB8IK8LLl+V5n56jSt34s4=");
  }
}
