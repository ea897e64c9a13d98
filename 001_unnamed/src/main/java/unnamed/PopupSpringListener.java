/*
 * Spring listener that forwards each animation frame to the popup window by calling
 * QZonePopupWindow.onSpringUpdate. The Spring argument itself is not passed along, and the other
 * spring callbacks keep SimpleSpringListener's behaviour.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.QZonePopupWindow;
import com.tencent.component.animation.rebound.SimpleSpringListener;
import com.tencent.component.animation.rebound.Spring;

import mqq.app.MobileQQ;

public class PopupSpringListener
  extends SimpleSpringListener
{
  final QZonePopupWindow popupWindow;
  
  public PopupSpringListener(QZonePopupWindow popupWindow)
  {
    super();
    this.popupWindow = popupWindow;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void onSpringUpdate(Spring spring)
  {
    QZonePopupWindow.onSpringUpdate(this.popupWindow);
  }
}
