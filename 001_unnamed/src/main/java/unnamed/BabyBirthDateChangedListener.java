/*
 * Keeps the baby-theme date screen in step with its picker. Each change is copied into the
 * activity's year, month and day and shown as formatted text. The picker is then moved back if the
 * date passes displayYear, falls below minYear or goes past getMaxMonth in displayYear.
 */
package unnamed;

import android.widget.DatePicker;

import com.syteria.album.business.QZoneAlbumUtil;
import com.syteria.album.ui.activity.QZoneBabyThemeAlbumDateSetActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class BabyBirthDateChangedListener
    implements DatePicker.OnDateChangedListener
{
    final QZoneBabyThemeAlbumDateSetActivity activity;

    public BabyBirthDateChangedListener(QZoneBabyThemeAlbumDateSetActivity activity)
    {
        this.activity = activity;
    }

    public void onDateChanged(DatePicker paramDatePicker, int paramInt1, int paramInt2, int paramInt3)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPtxf4Q7xMQ0OCdi05GIiCqa5eQRhPhALyvtUYmIxDaPXOP97SrCy7fotCrydcjJ0aYYy7ZcEZ/wL+IWc6EI9IlBmC6NwWkd6ttqvh3SRWT+OTikHuQ4eaXuL57ZqUbmvaejBDGp56h8RC6Q3bmhL1u7ernfpJYKI3CeK8D8/jFUvQ==", 1);
        this.activity.year = paramInt1;
        this.activity.month = paramInt2;
        this.activity.day = paramInt3;
        // DatePicker months start at 0, hence month + 1. formatDate's string is parsed as a long
        // before formatBirthTime formats it for display.
        String str = QZoneAlbumUtil.formatBirthTime(Long.parseLong(QZoneAlbumUtil.formatDate(paramInt1, paramInt2 + 1, paramInt3)));
        this.activity.dateText.setText(str);
        try
        {
            if (this.activity.year > this.activity.displayYear)
                this.activity.datePicker.updateDate(this.activity.displayYear, this.activity.month, this.activity.day);
            if (this.activity.year < this.activity.minYear)
                this.activity.datePicker.updateDate(this.activity.minYear, this.activity.month, this.activity.day);
            // Only in displayYear is the month capped. For example, month 9 with a maximum of 4
            // resets the picker to month 4 and keeps the day.
            if ((this.activity.year == this.activity.displayYear) && (this.activity.month > QZoneBabyThemeAlbumDateSetActivity.getMaxMonth(this.activity)))
                this.activity.datePicker.updateDate(this.activity.displayYear, QZoneBabyThemeAlbumDateSetActivity.getMaxMonth(this.activity), this.activity.day);
            return;
        }
        catch (Exception localException)
        {
            localException.printStackTrace();
        }
    }
}
