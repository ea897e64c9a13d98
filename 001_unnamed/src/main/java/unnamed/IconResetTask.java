/*
 * Runs after a shader animation ends, posted by ShaderAnimationListener. It sets the target
 * ImageView's icon according to the listener's animation type, then clears the view's animation.
 */
package unnamed;

import android.widget.ImageView;

import com.tencent.mobileqq.app.utils.CrowdLogCat;

class IconResetTask
  implements Runnable
{
  final ShaderAnimationListener animationListener;

  IconResetTask(ShaderAnimationListener animationListener)
  {
    this.animationListener = animationListener;
  }

  @Override
  public void run()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXKZZjA2VQ9WTrG34Okl9YqSALtPWyzBoKX+pgO1pKPlruM3NOc6s35yEqHq7ACl7H9b3SKDJYZv9kSP90qIKUijpDCKKM/Q+0P02uDctmHlNR455SBZ5KHaUOPaBFxj7kcJre1u1mpueaovi1QOH0aGFVVCGVaOWsshHO8fYz325SmvqBweCPtQB9WQe/IYCYcdKNCroWxzdL0CmUzafTa", 1);
    if (this.animationListener.targetView != null)
    {
      switch (this.animationListener.animationType)
      {
      // Types 2 and 3 each set a different drawable. Any other type returns at once, leaving both
      // the icon and the running animation untouched, as does a null target view.
      case 2:
        ((ImageView)this.animationListener.targetView).setImageResource(2130839706);
        break;
      case 3:
        ((ImageView)this.animationListener.targetView).setImageResource(2130839705);
        break;
      default:
        return;
      }
      this.animationListener.targetView.clearAnimation();
    }
  }
}
