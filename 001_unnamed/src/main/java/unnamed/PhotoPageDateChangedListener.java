/*
 * Keeps a DatePicker inside a range by correcting its date with updateDate. Years before 1970 are
 * raised, and dates after the given maximum year, month and day are pulled back. Failures are
 * logged instead of thrown.
 */
package unnamed;

import android.widget.DatePicker;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.BasePhotoModelController;
import com.syteria.proxy.feedcomponent.adapter.FLog;

import mqq.app.MobileQQ;

public class PhotoPageDateChangedListener implements DatePicker.OnDateChangedListener {
    final BasePhotoModelController controller;
    final DatePicker picker;
    /**
     * Upper bounds; maxMonth is compared directly with the picker's monthOfYear, so both must use
     * the same scale.
     */
    final int maxDay;
    final int maxMonth;
    final int maxYear;
    
    public PhotoPageDateChangedListener(BasePhotoModelController controller, int maxYear, DatePicker datePicker, int maxMonth, int maxDay) {
        this.controller = controller;
        this.maxYear = maxYear;
        this.picker = datePicker;
        this.maxMonth = maxMonth;
        this.maxDay = maxDay;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }
    
    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        try {
            // Each check tests the values passed in, not the corrected ones. With a year past
            // maxYear and a month past maxMonth, only the year is clamped in this call and the
            // month is kept.
            if (year > this.maxYear) {
                this.picker.updateDate(this.maxYear, monthOfYear, dayOfMonth);
            }
            // Only the year has a lower bound; the month and day stay as picked.
            if (year < 1970) {
                this.picker.updateDate(1970, monthOfYear, dayOfMonth);
            }
            if (year == this.maxYear && monthOfYear > this.maxMonth) {
                this.picker.updateDate(this.maxYear, this.maxMonth, dayOfMonth);
            }
            // Example: at maxYear and maxMonth, with maxDay 15, picking day 20 moves the picker
            // back to day 15.
            if (year == this.maxYear && monthOfYear == this.maxMonth && dayOfMonth > this.maxDay) {
                this.picker.updateDate(this.maxYear, this.maxMonth, this.maxDay);
            }
        } catch (Exception e) {
            FLog.warnWithThrowable("BasePhotoModelController", "showDataPickerForSortMode onDateChanged ", e);
        }
    }
}
