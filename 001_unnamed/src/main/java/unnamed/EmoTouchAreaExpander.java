/*
 * Runnable that widens the touch area of the EmoEditPanel's touch target by 20 pixels on each
 * side, using a TouchDelegate set on the target's parent. It has to run after layout, because
 * getHitRect reads the laid-out bounds.
 */
package unnamed;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.EmoEditPanel;

import mqq.app.MobileQQ;

public class EmoTouchAreaExpander
  implements Runnable
{
  final EmoEditPanel panel;

  public EmoTouchAreaExpander(EmoEditPanel paramEmoEditPanel)
  {
    this.panel = paramEmoEditPanel;
    // Referencing MobileQQ keeps this class out of dex pre-verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    Rect localRect = new Rect();
    EmoEditPanel.getTouchTarget(this.panel).getHitRect(localRect);
    // Example: a hit rect from (100,50) to (140,90) grows to (80,30) to (160,110).
    localRect.top -= 20;
    localRect.left -= 20;
    localRect.right += 20;
    localRect.bottom += 20;
    TouchDelegate localTouchDelegate = new TouchDelegate(localRect, EmoEditPanel.getTouchTarget(this.panel));
    // The delegate is installed only when the parent is a View. A View holds a single
    // TouchDelegate, so this replaces any earlier one.
    if (View.class.isInstance(EmoEditPanel.getTouchTarget(this.panel).getParent()))
      ((View)EmoEditPanel.getTouchTarget(this.panel).getParent()).setTouchDelegate(localTouchDelegate);
  }
}
