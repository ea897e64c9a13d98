package unnamed;

import android.widget.DatePicker;

import com.syteria.album.ui.activity.QZoneNewAlbumActivity;

/**
 * Keeps the birthday picker of the new album screen between 1970 and the latest allowed date
 * (given as year, 0-based month and day): a date outside is moved back to the nearest allowed one.
 */
public class BirthDateChangedListener implements DatePicker.OnDateChangedListener {
    /** Earliest year the picker allows. */
    private static final int MIN_YEAR = 1970;

    final QZoneNewAlbumActivity activity;
    final int maxYear;
    final DatePicker picker;
    final int maxMonth;
    final int maxDay;

    public BirthDateChangedListener(QZoneNewAlbumActivity activity, int maxYear, DatePicker picker, int maxMonth, int maxDay) {
        this.activity = activity;
        this.maxYear = maxYear;
        this.picker = picker;
        this.maxMonth = maxMonth;
        this.maxDay = maxDay;
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        if (year > maxYear) {
            picker.updateDate(maxYear, Math.min(monthOfYear, maxMonth),
                    monthOfYear >= maxMonth ? Math.min(dayOfMonth, maxDay) : dayOfMonth);
        } else if (year < MIN_YEAR) {
            picker.updateDate(MIN_YEAR, monthOfYear, dayOfMonth);
        } else if (year == maxYear && monthOfYear > maxMonth) {
            picker.updateDate(maxYear, maxMonth, Math.min(dayOfMonth, maxDay));
        } else if (year == maxYear && monthOfYear == maxMonth && dayOfMonth > maxDay) {
            picker.updateDate(maxYear, maxMonth, maxDay);
        }
    }
}
