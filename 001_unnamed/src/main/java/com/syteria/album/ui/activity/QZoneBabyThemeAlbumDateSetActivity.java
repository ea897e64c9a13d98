/*
 * Lets the user pick a baby's birth date for a theme album from a DatePicker, starting at the date
 * passed in the birth_time extra or at today's date. initViews records today's year, month and
 * day, sets the display year to next year and keeps today's month for getMaxMonth. It then fills
 * the picker and the date text. The done button and date changes are handled by listeners that are
 * given this activity.
 */
package com.syteria.album.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.syteria.album.business.QZoneAlbumUtil;
import com.syteria.common.activities.base.QZoneTitleBarActivity;
import com.syteria.util.QZLog;

import java.util.Calendar;

import unnamed.BabyBirthDateChangedListener;
import unnamed.BabyBirthDateSaveListener;
import com.syteria.R;

public class QZoneBabyThemeAlbumDateSetActivity extends QZoneTitleBarActivity {
	private static final String TAG = "QZoneBabyThemeAlbumDateSetActivity";
	public DatePicker datePicker;
	public Intent intent;
	public int initialMonth;
	public int year;
	public int month;
	public int day;
	public int displayYear;
	public TextView dateText;
	public int minYear = 1970;
	private View.OnClickListener doneClickListener = new BabyBirthDateSaveListener(this);

	/** In the last selectable year (next year) no month after today's month can be picked. */
	public static int getMaxMonth(QZoneBabyThemeAlbumDateSetActivity activity) {
		return activity.initialMonth;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qz_activity_theme_albumdataset);
		initViews();
	}

	private void initViews() {
		setTitle(R.string.set_album_date);

		setLeftButtonText(R.string.qz_baby_birthday_setting_text);
		this.updateRightButton(R.string.ok_btn, this.doneClickListener);

		if (this.rightButton != null)
			this.rightButton.setEnabled(true);
		this.dateText = ((TextView) findViewById(R.id.birth_date_tv));
		intent = getIntent();
		datePicker = ((DatePicker) findViewById(R.id.baby_birth_date_picker));
		datePicker.setDescendantFocusability(393216);
		Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);
		displayYear = (year + 1);
		initialMonth = month;

		// When the extra is absent it reads as 0, which selects today's date.
		long birthTime = intent.getLongExtra("birth_time", 0L);
		QZLog.d("QZoneBabyThemeAlbumDateSetActivity",
				new StringBuilder().append("get extra birthTime=")
						.append(birthTime).toString());

		if (birthTime == 0L) {
			// The default is built from today's year, with Calendar's zero-based month shifted to
			// one-based, and is parsed into the same long form that formatBirthTime takes.
			String birthTimeToSave = QZoneAlbumUtil.formatDate(year, this.month + 1, day);
			birthTime = Long.parseLong(birthTimeToSave);
			String timeToShow = QZoneAlbumUtil
					.formatBirthTime(birthTime);
			this.dateText.setText(timeToShow);
		} else {
			String timeToShow = QZoneAlbumUtil
					.formatBirthTime(birthTime);
			this.dateText.setText(timeToShow);
			// The displayed text is split on dots. Only a three-part result replaces today's
			// values, and its month is shifted back to zero-based for the picker; any other shape
			// leaves the picker on today.
			String[] dates = timeToShow.split("\\.");
			QZLog.d("QZoneBabyThemeAlbumDateSetActivity", "dates.len="
					+ dates.length + "; timeToShow=" + timeToShow);

			if ((dates != null) && (dates.length == 3)) {
				year = Integer.valueOf(dates[0]);
				month = (Integer.valueOf(dates[1]) - 1);
				day = Integer.valueOf(dates[2]);
			}

		}

		// The picker is initialised last so it shows whichever date was settled on above, with a
		// change listener that is given this activity.
		datePicker.init(year, month, day, new BabyBirthDateChangedListener(this));
	}
}
