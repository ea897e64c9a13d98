package com.syteria.album.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.DatePicker;
import android.widget.TextView;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.BabyBirthDateChangedListener;
import unnamed.BabyBirthDateSaveListener;

/** The baby album's birth date: the picked date is shown, held within 1970..next year, and goes back as birth_time. */
@RunWith(RobolectricTestRunner.class)
public class QZoneBabyThemeAlbumDateSetActivityTest {

    @Test
    public void thePickedDateIsShownKeptInRangeAndReturned() {
        Intent in = new Intent().putExtra("key_album_id", "b1");
        QZoneBabyThemeAlbumDateSetActivity screen = Robolectric.buildActivity(QZoneBabyThemeAlbumDateSetActivity.class, in).get();
        // initViews' set-up, whose title bar and layout need onCreate's host window (not available here).
        Calendar now = Calendar.getInstance();
        screen.intent = screen.getIntent();
        screen.dateText = new TextView(screen);
        screen.datePicker = new DatePicker(screen);
        screen.year = now.get(Calendar.YEAR);
        screen.month = now.get(Calendar.MONTH);
        screen.day = now.get(Calendar.DAY_OF_MONTH);
        screen.displayYear = screen.year + 1;
        screen.initialMonth = screen.month;
        screen.datePicker.init(screen.year, screen.month, screen.day, new BabyBirthDateChangedListener(screen));

        screen.datePicker.updateDate(2021, 5, 9);
        assertEquals("2021.06.09", screen.dateText.getText().toString());
        int nextYear = now.get(Calendar.YEAR) + 1;
        screen.datePicker.updateDate(nextYear + 3, 0, 1);
        assertEquals(nextYear, screen.datePicker.getYear());
        screen.datePicker.updateDate(1950, 0, 1);
        assertEquals(1970, screen.datePicker.getYear());

        screen.datePicker.updateDate(2020, 2, 15);
        new BabyBirthDateSaveListener(screen).onClick(null);
        assertTrue(screen.isFinishing());
        assertEquals(-1, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(20200315L, result.getLongExtra("birth_time", 0L));
        assertEquals("b1", result.getStringExtra("key_album_id"));
    }
}
