/*
 * Starts the birth-date screen with album id "b1", then drives its date picker to check the date
 * text, the year bounds and what the right button sends back.
 */
package com.syteria.album.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.syteria.R;
import com.syteria.Tap;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The baby album's birth date: the picked date is shown, held within 1970..next year, and goes back as birth_time. */
@RunWith(RobolectricTestRunner.class)
public class QZoneBabyThemeAlbumDateSetActivityTest {

    @Test
    public void thePickedDateIsShownKeptInRangeAndReturned() {
        Intent in = new Intent().putExtra("key_album_id", "b1");
        QZoneBabyThemeAlbumDateSetActivity screen = Robolectric.buildActivity(QZoneBabyThemeAlbumDateSetActivity.class, in).setup().get();
        // Runs work queued on the main looper, so the picker holds its starting date before the
        // year is read.
        ShadowLooper.idleMainLooper();
        Calendar now = Calendar.getInstance();
        assertEquals(now.get(Calendar.YEAR), screen.datePicker.getYear());

        // DatePicker months count from zero, so month 5 is shown as 06.
        screen.datePicker.updateDate(2021, 5, 9);
        assertEquals("2021.06.09", screen.dateText.getText().toString());
        assertTrue(screen.dateText.isShown() && screen.dateText.getHeight() > 0);
        int nextYear = now.get(Calendar.YEAR) + 1;
        // Three years past the upper bound is clamped back to nextYear.
        screen.datePicker.updateDate(nextYear + 3, 0, 1);
        assertEquals(nextYear, screen.datePicker.getYear());
        // 1950 lies below the 1970 floor and is raised to it.
        screen.datePicker.updateDate(1950, 0, 1);
        assertEquals(1970, screen.datePicker.getYear());

        screen.datePicker.updateDate(2020, 2, 15);
        Tap.tap(screen.findViewById(R.id.right_button));
        assertTrue(screen.isFinishing());
        // -1 is Activity.RESULT_OK.
        assertEquals(-1, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        // The date comes back as the number yyyyMMdd: 2020, month index 2 (March), day 15 gives
        // 20200315.
        assertEquals(20200315L, result.getLongExtra("birth_time", 0L));
        assertEquals("b1", result.getStringExtra("key_album_id"));
    }
}
