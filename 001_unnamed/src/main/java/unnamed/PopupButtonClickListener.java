/*
 * Click handler for the popup window that routes a click by the view's id. Three ids each run one
 * of the popup's primary, secondary or tertiary actions with the stored feed position and data,
 * then close the window. Any other view goes to the popup's item-click handler, and the window
 * stays open.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.QZonePopupWindow;

import mqq.app.MobileQQ;

public class PopupButtonClickListener
  implements View.OnClickListener
{
  final QZonePopupWindow popupWindow;
  
  public PopupButtonClickListener(QZonePopupWindow popupWindow)
  {
    this.popupWindow = popupWindow;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void onClick(View paramView)
  {
    // A null view is ignored.
    if (paramView != null) {
      if (paramView.getId() == 2131370647)
      {
        QZonePopupWindow.performPrimaryAction(this.popupWindow, QZonePopupWindow.getFeedPosition(this.popupWindow), QZonePopupWindow.getFeedData(this.popupWindow));
        this.popupWindow.dismissWindow();
      }
      else if (paramView.getId() == 2131370648)
      {
        QZonePopupWindow.performSecondaryAction(this.popupWindow, QZonePopupWindow.getFeedPosition(this.popupWindow), QZonePopupWindow.getFeedData(this.popupWindow));
        this.popupWindow.dismissWindow();
      }
      else if (paramView.getId() == 2131370649)
      {
        QZonePopupWindow.performTertiaryAction(this.popupWindow, QZonePopupWindow.getFeedPosition(this.popupWindow), QZonePopupWindow.getFeedData(this.popupWindow));
        this.popupWindow.dismissWindow();
      }
      else
      {
        // Here the window is not dismissed, and performItemClick gets the clicked view itself
        // rather than the feed position and data.
        QZonePopupWindow.performItemClick(this.popupWindow, paramView);
      }
    }
  }
}
