package unnamed;

import android.widget.DatePicker;

import com.syteria.album.business.QZoneAlbumUtil;
import com.syteria.album.ui.activity.QZoneBabyThemeAlbumDateSetActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class BabyBirthDateChangedListener
    implements DatePicker.OnDateChangedListener
{
    final QZoneBabyThemeAlbumDateSetActivity activity;

    public BabyBirthDateChangedListener(QZoneBabyThemeAlbumDateSetActivity paramQZoneBabyThemeAlbumDateSetActivity)
    {
        this.activity = paramQZoneBabyThemeAlbumDateSetActivity;
    }

    /**
     * DatePicker passes the month zero-based. The fields are stored as received and converted only
     * when formatting.
     */
    public void onDateChanged(DatePicker paramDatePicker, int paramInt1, int paramInt2, int paramInt3)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPtxf4Q7xMQ0OCdi05GIiCqa5eQRhPhALyvtUYmIxDaPXOP97SrCy7fotCrydcjJ0aYYy7ZcEZ/wL+IWc6EI9IlBmC6NwWkd6ttqvh3SRWT+OTikHuQ4eaXuL57ZqUbmvaejBDGp56h8RC6Q3bmhL1u7ernfpJYKI3CeK8D8/jFUvQ==", 1);
        QZoneBabyThemeAlbumDateSetActivity.setYear(this.activity, paramInt1);
        QZoneBabyThemeAlbumDateSetActivity.setMonth(this.activity, paramInt2);
        QZoneBabyThemeAlbumDateSetActivity.setDay(this.activity, paramInt3);
        // The +1 turns the zero-based month into a calendar month before the date string is built,
        // so (2020, 0, 15) becomes January 15.
        String str = QZoneAlbumUtil.formatDate(Long.parseLong(QZoneAlbumUtil.toDateString(paramInt1, paramInt2 + 1, paramInt3)));
        this.activity.dateTextView.setText(str);
        try
        {
            // Out-of-range years are pulled back to the max or min year, keeping month and day.
            // updateDate fires this listener again with the clamped date, so that nested call
            // re-stores the fields.
            if (QZoneBabyThemeAlbumDateSetActivity.getYear(this.activity) > QZoneBabyThemeAlbumDateSetActivity.getMaxYear(this.activity))
                this.activity.datePicker.updateDate(QZoneBabyThemeAlbumDateSetActivity.getMaxYear(this.activity), QZoneBabyThemeAlbumDateSetActivity.getMonth(this.activity), QZoneBabyThemeAlbumDateSetActivity.getDay(this.activity));
            if (QZoneBabyThemeAlbumDateSetActivity.getYear(this.activity) < QZoneBabyThemeAlbumDateSetActivity.getMinYear(this.activity))
                this.activity.datePicker.updateDate(QZoneBabyThemeAlbumDateSetActivity.getMinYear(this.activity), QZoneBabyThemeAlbumDateSetActivity.getMonth(this.activity), QZoneBabyThemeAlbumDateSetActivity.getDay(this.activity));
            // In the max year, a month past the max month is reduced to it. Both are compared and
            // passed in DatePicker's zero-based form.
            if ((QZoneBabyThemeAlbumDateSetActivity.getYear(this.activity) == QZoneBabyThemeAlbumDateSetActivity.getMaxYear(this.activity)) && (QZoneBabyThemeAlbumDateSetActivity.getMonth(this.activity) > QZoneBabyThemeAlbumDateSetActivity.getMaxMonth(this.activity)))
                this.activity.datePicker.updateDate(QZoneBabyThemeAlbumDateSetActivity.getMaxYear(this.activity), QZoneBabyThemeAlbumDateSetActivity.getMaxMonth(this.activity), QZoneBabyThemeAlbumDateSetActivity.getDay(this.activity));
            return;
        }
        catch (Exception localException)
        {
            // Failures while clamping are only printed, and the text view already shows the
            // unclamped date.
            localException.printStackTrace();
        }
    }
}
