/*
 * Handles the buttons of the date picker dialog for the multiple photo page. It reads the picked
 * day from the given DatePicker, turns it into seconds and hands it to the controller with the
 * current selectedDate before the picker is closed.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.DatePicker;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.MultipleModelController;

import java.util.Calendar;
import java.util.Locale;

import mqq.app.MobileQQ;

public class DatePickerConfirmListener implements DialogInterface.OnClickListener {
    final MultipleModelController controller;
    final DatePicker picker;

    public DatePickerConfirmListener(MultipleModelController paramMultipleModelController, DatePicker paramDatePicker) {
        controller = paramMultipleModelController;
        picker = paramDatePicker;
        // Dalvik class-verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A which value of -2 falls through to the time update below, -1 only closes the picker,
        // and any other value does nothing.
        switch (which) {
            case -2:
                break;
            case -1:
                controller.closeDatePicker(picker);
                return;
            default:
                return;
        }

        // getInstance starts from the current time, so set changes only year, month and day and
        // keeps the current hour, minute and second.
        Calendar localCalendar = Calendar.getInstance(Locale.CHINA);
        localCalendar.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
        // Milliseconds become whole seconds, for example 1500000000123 becomes 1500000000, then
        // the cast narrows them to int.
        controller.updateSelectedTime(controller.selectedDate, (int) (localCalendar.getTimeInMillis() / 1000L));
        controller.closeDatePicker(picker);
    }
}
