/*
 * Handles the buttons of the date dialog for MultipleModelController. The negative button turns
 * the picker's date into epoch seconds, passes them to updateSelectedTime with the controller's
 * selectedDate and closes the picker. The positive button only closes it, and other buttons do
 * nothing.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.DatePicker;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.MultipleModelController;

import java.util.Calendar;
import java.util.Locale;

import mqq.app.MobileQQ;

public class DatePickerDialogListener implements DialogInterface.OnClickListener  {
  public DatePickerDialogListener(MultipleModelController modelController, DatePicker picker) {
    controller = modelController;
    datePicker = picker;
    // dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    switch (which) {
    case DialogInterface.BUTTON_NEGATIVE:
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        Object picker = datePicker;
        int i = ((DatePicker)picker).getYear();
        picker = datePicker;
        int j = ((DatePicker)picker).getMonth();
        picker = datePicker;
        int k = ((DatePicker)picker).getDayOfMonth();
        // Only year, month and day are set, so hour, minute and second keep the current time from
        // getInstance; DatePicker's zero-based month matches Calendar's.
        calendar.set(i, j, k);
        // Milliseconds become whole seconds in an int, e.g. 1,500,000,000,999 ms gives
        // 1,500,000,000.
        k = (int)(calendar.getTimeInMillis() / 1000L);
        controller.updateSelectedTime(controller.selectedDate, k);
        controller.closeDatePicker(datePicker);
        break;
    case DialogInterface.BUTTON_POSITIVE:
        controller.closeDatePicker(datePicker);
        break;
    default:
        break;
    }
    
  }
  
  final DatePicker datePicker;
  final MultipleModelController controller;
}
