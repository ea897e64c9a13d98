/*
 * Sends clicks from the date-time picker's two buttons to listeners held by the picker. One button
 * id calls the second listener and then dismisses the picker. The other calls the first listener
 * and leaves the picker open, and any other id is ignored.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.DateTimePicker;

import mqq.app.MobileQQ;

public class DateTimePickerClickListener
        implements View.OnClickListener
{
  final DateTimePicker dateTimePicker;

  public DateTimePickerClickListener(DateTimePicker dateTimePicker)
  {
    this.dateTimePicker = dateTimePicker;
    // keeps a class reference so this class is not pre-verified
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  public void onClick(View view)
  {
    switch (view.getId())
    {
    default:
      return;
    case 2131370387:
      // Each listener is fetched once for the null check and again for the call, and it receives
      // null rather than the clicked view.
      if (DateTimePicker.getSecondClickListener(this.dateTimePicker) != null)
        DateTimePicker.getSecondClickListener(this.dateTimePicker).onClick(null);
      this.dateTimePicker.dismiss();
      return;
    // This case has no body, so control leaves the switch and reaches the first-listener call
    // below without a dismiss.
    case 2131370388:
    }
    if (DateTimePicker.getFirstClickListener(this.dateTimePicker) != null)
      DateTimePicker.getFirstClickListener(this.dateTimePicker).onClick(null);
  }
}
