/*
 * Animation callbacks for a QzoneQunFeedActivity that log each stage and hide the activity's panel
 * view when the animation ends. Start and repeat only log, so the panel stays visible while the
 * animation runs and is hidden only after it finishes.
 */
package unnamed;

import android.view.animation.Animation;

import com.syteria.qun.ui.activity.QzoneQunFeedActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import android.view.View;

public class QzoneQunFeedAnimationListener
  implements Animation.AnimationListener
{
  /**
   * Activity whose panel view is hidden in onAnimationEnd. It is set once in the constructor.
   */
  final QzoneQunFeedActivity activity;

  public QzoneQunFeedAnimationListener(QzoneQunFeedActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onAnimationEnd(Animation animation)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8vKcQnR5Euu9OVb1NmmPoLR/N2UAbsiG2M66lvtkYkMiFlCLlUyzVFMshHO8fYz32/huoS71dLOoD2d5rxDVuCKjETcwON28WBf6Ud0LOUhkgEGUUU4mxZA=", 1);
    // The view stays hidden after the animation but keeps its layout space,
    // unlike GONE.
    QzoneQunFeedActivity.getPanelView(this.activity).setVisibility(View.INVISIBLE);
  }

  @Override
  public void onAnimationRepeat(Animation animation)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8vKcQnR5Euu9OVb1NmmPoLR/N2UAbsiG2M66lvtkYkMiFlCLlUyzVFMshHO8fYz32/huoS71dLOoD2d5rxDVuCJHl82V3XKRaeZO4CeCdLIABLe7FbK3R8w=", 1);
  }

  @Override
  public void onAnimationStart(Animation animation)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXV8yz5+M0W8vKcQnR5Euu9OVb1NmmPoLR/N2UAbsiG2M66lvtkYkMiFlCLlUyzVFMshHO8fYz32/huoS71dLOoD2d5rxDVuCJlVyH6rFUm3yB8IK8LLl+V5n56jSt34s4=", 1);
  }
}
