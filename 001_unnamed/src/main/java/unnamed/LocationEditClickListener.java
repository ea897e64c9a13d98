/*
 * Click handler for the place picker's edit button. After recording the click, it leaves edit mode
 * only while the button's label equals a particular string resource. In that case it resets and
 * refreshes the edit view.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.lbsv2.ui.QZoneMoodSelectLocation;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

public class LocationEditClickListener
  implements View.OnClickListener
{
  final QZoneMoodSelectLocation location;
  
  public LocationEditClickListener(QZoneMoodSelectLocation paramQZoneMoodSelectLocation)
  {
    this.location = paramQZoneMoodSelectLocation;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void onClick(View paramView)
  {
    RDMEtraMsgCollector.getInstance().recordClick(this.location.className, paramView);
    try
    {
      // Nothing happens when the picker has no edit layout.
      if (QZoneMoodSelectLocation.getEditLayout(this.location) != null)
      {
        String editText = this.location.getResources().getString(2131564102);
        // The label decides the action. On a match, edit state is exited, the view is reset, the
        // editing flag is cleared and the view is refreshed, in that order.
        if (QZoneMoodSelectLocation.getEditButton(this.location).getText().toString().equals(editText))
        {
          QZoneMoodSelectLocation.exitEditState(this.location);
          QZoneMoodSelectLocation.resetEditView(this.location);
          this.location.setEditing(false);
          QZoneMoodSelectLocation.refreshEditView(this.location);
        }
      }
    }
    catch (Exception localException)
    {
      // Any exception from this sequence is printed and swallowed, so it does not escape onClick.
      localException.printStackTrace();
    }
  }
}
