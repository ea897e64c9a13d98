/*
 * Applies a loaded drawable as the detail widget's root background, starts an animation on the
 * root view and then calls notifyLoaded. DetailImageListener2 posts it to the widget's handler
 * after a successful load, so these view calls run on that handler's thread.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.tencent.mobileqq.app.utils.CrowdLogCat;

class BackgroundDrawableRunnable
  implements Runnable
{
  final Drawable background;
  final DetailImageListener2 detailListener;

  BackgroundDrawableRunnable(DetailImageListener2 detailListener, Drawable background)
  {
    this.detailListener = detailListener;
    this.background = background;
  }

  @Override
  public void run()
  {
    CrowdLogCat.a().a(this, "xuHq0qG73HUN5oF5YfxEU0imqT3CpDWPyW1iVRsEpTdWcKiyL7JJRVsa8n4WqItkBYS11f/H1R9u+rMWqLZ/s8pXlkBSvqe8Yid9g3OCwYgoIGhLVLfAK/NI16TMBS5hTnB1UEpRMo7H/0RN7dzy6A==", 0);
    this.detailListener.detail.rootView.setBackgroundDrawable(this.background);
    Animation anim = AnimationUtils.loadAnimation(this.detailListener.detail.context, 2130968669);
    this.detailListener.detail.rootView.startAnimation(anim);
    // notifyLoaded is called last, so the background and animation are already in place when the
    // widget is told it has loaded.
    this.detailListener.detail.notifyLoaded();
  }
}
