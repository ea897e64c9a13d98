/*
 * Button handler for the date picker dialog. The positive button only closes the picker, while the
 * negative button first stores the picked date as a sort time. Any other button does nothing.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.DatePicker;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.MultipleModelController;

import java.util.Calendar;
import java.util.Locale;

import mqq.app.MobileQQ;

public class PhotoPageDateDialogListener implements DialogInterface.OnClickListener {
    final MultipleModelController controller;
    final DatePicker picker;
    
    public PhotoPageDateDialogListener(MultipleModelController controller, DatePicker datePicker) {
        this.controller = controller;
        this.picker = datePicker;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
            this.controller.closeDatePicker(this.picker);
            break;
            
            // -2 is DialogInterface.BUTTON_NEGATIVE.
            case -2:
            long newSortTime;
            // The calendar starts at the current time, and set changes only year, month and day,
            // so the current hour, minute, second and milliseconds are kept.
            Calendar calendar = Calendar.getInstance(Locale.CHINA);
            calendar.set(this.picker.getYear(), this.picker.getMonth(), this.picker.getDayOfMonth());
            // Milliseconds are divided down to whole seconds, which are then narrowed to int for
            // updateSelectedTime.
            newSortTime = calendar.getTimeInMillis() / 1000;
            this.controller.updateSelectedTime(this.controller.selectedDate, (int) newSortTime);
            this.controller.closeDatePicker(this.picker);
            break;
        }
    }
}
